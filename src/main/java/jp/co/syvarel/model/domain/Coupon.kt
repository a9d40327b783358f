/*
 * Models each kind of coupon as one variant of a sealed type and lets each variant be passed
 * through an Android Parcel. The base class declares the fields that all eight variants share, so
 * code holding a plain Coupon can read them, and a when over the variants is exhaustive. Each
 * variant is an immutable data class. Its writeToParcel writes its fields in a fixed order, and
 * its companion CREATOR reads them back in exactly that order, so the two must always be changed
 * together. Enums travel as constant names, booleans as 1 or 0, stored t44 dates as Serializable
 * objects, and the category through its own CREATOR.
 */
package jp.co.syvarel.model.domain

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CampaignType
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.CouponWeatherTimePeriod
import jp.co.syvarel.model.api.CouponWeatherType
import jp.co.syvarel.model.api.OnedayRarity
import unnamed.t44

// クーポンの共通データ
sealed class Coupon {
    /**
     * Variant that carries every shared field plus the display type, the thumbnail URL, the four
     * price strings that the base class does not declare, an isSpecial taken from the constructor
     * and a nullable birthMonth. Its non-null String fields are read back with !!, so a parcel
     * whose slot for one of them holds null fails with a NullPointerException. The nullable price
     * strings and birthMonth survive the round trip as null.
     */
    data class Normal constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        override val isSpecial: Boolean,
        val birthMonth: String?
    ) : Coupon(), Parcelable {

        /**
         * The companion is named CREATOR so that it appears as the static CREATOR field that
         * Android's Parcel machinery looks up when it rebuilds a Normal.
         */
        companion object CREATOR : Parcelable.Creator<Normal> {
            /**
             * Rebuilds a Normal by reading slots strictly in the order writeToParcel wrote them.
             * Kotlin evaluates constructor arguments left to right, so the argument order here is
             * the read order. Inserting, removing or reordering one read shifts every later slot,
             * which shows up as a wrong value, a !! failure or an IllegalArgumentException from an
             * enum valueOf.
             */
            override fun createFromParcel(parcel: Parcel): Normal {
                return Normal(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            // The stamp list is a count followed by that many names. For two
                            // stamps the parcel holds 2 and then both names in list order. A count
                            // of 0 yields an empty list and reads nothing more. Each name goes
                            // through CouponStamp.valueOf, which throws if the name is not a
                            // constant of that enum.
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,

                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            /**
             * Returns an array of the requested size with every slot null, for Parcel to use when
             * it unmarshals arrays of Normal.
             */
            override fun newArray(size: Int) = arrayOfNulls<Normal>(size)
        }

        /**
         * Zero declares that the parcel carries no file descriptors; every field written below is
         * a string, an int or a Serializable.
         */
        override fun describeContents() = 0

        /**
         * Writes the fields in the exact order createFromParcel reads them. The flags argument is
         * not passed on, and the nested category is always written with 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            // The size comes first so that the reader knows how many names to consume before it
            // moves on to brandId.
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            // Enum fields are written by constant name and read back with valueOf, so the name at
            // this slot must match an existing constant exactly, case included.
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            // Calls the category's own writeToParcel rather than writeParcelable, so no class name
            // is written. The reader must therefore call CouponCategory.CREATOR at the same
            // position instead of a generic readParcelable.
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            parcel.writeInt(if (aloneUse) 1 else 0)
            // Dates go through Java serialization, so t44 must stay Serializable. The reader casts
            // each date back to the non-null t44 type, which fails if the slot holds null or an
            // object of another class.
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            // mainImageThumbUrl is the last required string before the prices and is read back
            // with !!.
            parcel.writeString(mainImageThumbUrl)
            // From here the price strings may be null. Parcel.writeString stores a null marker and
            // readString returns null again, which is why these slots are read without !!.
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            // This is the last of eight price strings that sit in eight consecutive string slots.
            // The reader cannot tell them apart, so swapping two writes here silently swaps the
            // values after a round trip.
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            parcel.writeInt(if (isSpecial) 1 else 0)
            // The nullable birthMonth is the final slot for Normal and matches the last readString
            // in createFromParcel.
            parcel.writeString(birthMonth)
        }
    }

    /**
     * Field for field the same as Normal except that it has no birthMonth, so its parcel layout is
     * Normal's without the final slot. isSpecial is again taken from the constructor. The two
     * layouts differ only at the end, so a Segment parcel read with Normal's CREATOR would try to
     * read a birthMonth that was never written.
     */
    data class Segment constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        override val isSpecial: Boolean
    ) : Coupon(), Parcelable {

        /**
         * Static CREATOR through which Parcel rebuilds this variant.
         */
        companion object CREATOR : Parcelable.Creator<Segment> {
            /**
             * Reads the same sequence as Normal's reader up to isSpecial and stops there, because
             * Segment writes nothing after that flag.
             */
            override fun createFromParcel(parcel: Parcel): Segment {
                return Segment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Segment>(size)
        }

        override fun describeContents() = 0

        /**
         * Mirrors the reads in createFromParcel one for one. Any new field must be added at the
         * same position on both sides.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // isSpecial is the final slot of a Segment parcel.
            parcel.writeInt(if (isSpecial) 1 else 0)
        }
    }

    /**
     * Variant with only the shared fields and the per-variant display and price fields. isSpecial
     * is not a constructor parameter but a getter fixed to true. Because it sits outside the
     * constructor, it takes no part in equals, hashCode, copy or toString, and it is never written
     * to the parcel.
     */
    data class Birthday constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType
    ) : Coupon(), Parcelable {

        /**
         * Constant for every Birthday, so no parcel content can change it.
         */
        override val isSpecial: Boolean
            get() = true

        companion object CREATOR : Parcelable.Creator<Birthday> {
            /**
             * Reads the layout shared with Normal through the coupon type and stops there, because
             * Birthday writes no isSpecial flag and no birthMonth. It consumes the 27 constructor
             * arguments in declaration order.
             */
            override fun createFromParcel(parcel: Parcel): Birthday {
                return Birthday(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Birthday>(size)
        }

        override fun describeContents() = 0

        /**
         * Same order as the reader; the coupon type is written last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
        }
    }

    /**
     * Variant that adds campaignId, campaignType and an optional campaignItemId after the shared
     * fields. Like Birthday, it reports isSpecial as a constant true that is neither stored nor
     * part of equality.
     */
    data class Campaign constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        val campaignId: String,
        val campaignType: CampaignType,
        val campaignItemId: String?
    ) : Coupon(), Parcelable {

        /**
         * Fixed to true, like Birthday and FirstTime.
         */
        override val isSpecial: Boolean
            get() = true

        companion object CREATOR : Parcelable.Creator<Campaign> {
            /**
             * Reads the shared layout through the coupon type. It then reads campaignId with !!,
             * campaignType by constant name, and campaignItemId as a plain nullable string, in the
             * order writeToParcel appends them.
             */
            override fun createFromParcel(parcel: Parcel): Campaign {
                return Campaign(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    CampaignType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Campaign>(size)
        }

        override fun describeContents() = 0

        /**
         * Writes the shared layout first so that its slots line up with the other variants, then
         * appends the three campaign fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // The three campaign fields follow the coupon type. campaignId and campaignType must
            // be present; campaignItemId may be null.
            parcel.writeString(campaignId)
            parcel.writeString(campaignType.name)
            parcel.writeString(campaignItemId)
        }
    }

    // 初回特典のクーポン
    data class FirstTime constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        val firsttimeDays: Int
    ) : Coupon(), Parcelable {

        // 期間の指定がないため、最小・最大の日時を返す
        override val startDate: t44
            get() = t44.h

        /**
         * Both dates come from the fixed values t44.h and t44.i rather than from the constructor.
         * They are therefore the same for every FirstTime, are never written to the parcel, and
         * are ignored by equals, hashCode and copy.
         */
        override val endDate: t44
            get() = t44.i

        /**
         * FirstTime always reports itself as special, as Birthday and Campaign do.
         */
        override val isSpecial: Boolean
            get() = true

        companion object CREATOR : Parcelable.Creator<FirstTime> {
            /**
             * Reads the shared layout without any date slots between aloneUse and showType, and
             * finishes with firsttimeDays as an int. This is the only variant whose parcel omits
             * the two Serializable dates.
             */
            override fun createFromParcel(parcel: Parcel): FirstTime {
                return FirstTime(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FirstTime>(size)
        }

        override fun describeContents() = 0

        /**
         * Leaves out startDate and endDate, matching the reader above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            // showType follows aloneUse directly here because the dates are computed, not stored.
            // Adding date writes on this side alone would shift every later read.
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // firsttimeDays is the final slot and is read back with readInt. Zero and negative
            // values pass through unchanged.
            parcel.writeInt(firsttimeDays)
        }
    }

    /**
     * Variant that adds a required storeName and a receivedDate of type t44 after the shared
     * fields. isSpecial is a constant false.
     */
    data class Geo constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        val storeName: String,
        val receivedDate: t44
    ) : Coupon(), Parcelable {

        /**
         * Fixed to false, like Area and Group; only Normal and Segment let the constructor decide.
         */
        override val isSpecial: Boolean
            get() = false

        companion object CREATOR : Parcelable.Creator<Geo> {
            /**
             * After the coupon type it reads storeName with !! and then receivedDate as a third
             * Serializable t44, matching the two trailing writes.
             */
            override fun createFromParcel(parcel: Parcel): Geo {
                return Geo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readSerializable() as t44
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Geo>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // receivedDate is serialized like the start and end dates, so the same cast rule
            // applies when it is read back.
            parcel.writeString(storeName)
            parcel.writeSerializable(receivedDate)
        }
    }

    /**
     * Variant that adds an optional weather type, an optional weather time period and two optional
     * lists of id strings. isSpecial is a constant false. The nullable enums need an explicit
     * presence flag, while the lists rely on Parcel's own null handling.
     */
    data class Area constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        val weatherType: CouponWeatherType?,
        val weatherTimePeriod: CouponWeatherTimePeriod?,
        val areaIds: List<String>?,
        val storeIds: List<String>?
    ) : Coupon(), Parcelable {

        override val isSpecial: Boolean
            get() = false

        companion object CREATOR : Parcelable.Creator<Area> {
            /**
             * Each of the two trailing enums is a presence int, followed by the constant name only
             * when that int is non-zero. The id lists are read with createStringArrayList, which
             * returns null when the writer stored a null list.
             */
            override fun createFromParcel(parcel: Parcel): Area {
                return Area(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else CouponWeatherType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else CouponWeatherTimePeriod.valueOf(parcel.readString()!!),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Area>(size)
        }

        override fun describeContents() = 0

        /**
         * The shared part matches the other variants exactly. The Area-specific tail begins after
         * the coupon type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // The enum has no null form of its own here, so a marker precedes it. A non-null
            // weatherType is stored as 1 followed by its name, and null is stored as a single 0.
            // The reader consumes a name only after a non-zero marker, so writing a name without
            // its marker would put the rest of the parcel out of step.
            if (weatherType != null) {
                parcel.writeInt(1)
                parcel.writeString(weatherType.name)
            } else {
                parcel.writeInt(0)
            }
            // The time period uses the same marker scheme. It is written after the weather type
            // and must be read in that order.
            if (weatherTimePeriod != null) {
                parcel.writeInt(1)
                parcel.writeString(weatherTimePeriod.name)
            } else {
                parcel.writeInt(0)
            }
            // writeStringList stores a length or a null marker followed by each string, so null
            // and empty lists stay distinct. Null comes back as null, and an empty list comes back
            // as an empty list.
            parcel.writeStringList(areaIds)
            parcel.writeStringList(storeIds)
        }
    }

    /**
     * Variant that adds an optional OnedayRarity after the shared fields. isSpecial is a constant
     * false.
     */
    data class Group constructor(
        override val id: String,
        override val displayNumber: String,
        override val name: String,
        override val stamps: List<CouponStamp>,
        override val brandId: String,
        val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        override val comment: String,
        override val termsOfUse: String,
        override val aloneUse: Boolean,
        override val startDate: t44,
        override val endDate: t44,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        override val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        override val afterPrice: String?,
        val afterPriceTax: String?,
        override val beforePriceWithoutTax: String?,
        override val beforePriceWithTax: String?,
        override val afterPriceWithoutTax: String?,
        override val afterPriceWithTax: String?,
        override val type: CouponType,
        val onedayRarity: OnedayRarity?
    ) : Coupon(), Parcelable {

        override val isSpecial: Boolean
            get() = false

        companion object CREATOR : Parcelable.Creator<Group> {
            /**
             * Reads the shared layout, then a presence int and, when that int is non-zero, the
             * rarity's constant name.
             */
            override fun createFromParcel(parcel: Parcel): Group {
                return Group(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            repeat(size) {
                                add(CouponStamp.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    CouponCategory.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as t44,
                    parcel.readSerializable() as t44,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else OnedayRarity.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Group>(size)
        }

        override fun describeContents() = 0

        /**
         * Writes the shared layout, then the optional rarity as the final slot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            parcel.writeString(name)
            parcel.writeInt(stamps.size)
            stamps.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            category.writeToParcel(parcel, 0)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            parcel.writeInt(if (aloneUse) 1 else 0)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            parcel.writeString(type.name)
            // Uses the same 1-or-0 marker as Area's optional enums. A null rarity takes one int,
            // and a present one takes an int plus its name.
            if (onedayRarity != null) {
                parcel.writeInt(1)
                parcel.writeString(onedayRarity.name)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    /**
     * The abstract members below are the fields every variant exposes, which code holding a plain
     * Coupon can use without checking the variant. displayType, mainImageThumbUrl, beforePrice,
     * beforePriceTax and afterPriceTax are declared on each variant but not here, so reaching them
     * needs a cast or a when over the eight subclasses.
     */
    abstract val id: String
    abstract val displayNumber: String
    abstract val name: String
    abstract val stamps: List<CouponStamp>
    abstract val brandId: String
    abstract val category: CouponCategory
    abstract val order: Int
    abstract val comment: String
    abstract val termsOfUse: String
    abstract val aloneUse: Boolean
    /**
     * For FirstTime these two return the fixed t44 values instead of stored dates, so date logic
     * written against the base type sees those values for that variant.
     */
    abstract val startDate: t44
    abstract val endDate: t44
    abstract val showType: CouponShowType
    abstract val targetAccount: CouponTargetAccount
    abstract val imageUrl: String
    abstract val mainImageUrl: String
    /**
     * All the price strings exposed here are nullable, and each may be null independently of the
     * others.
     */
    abstract val afterPrice: String?
    abstract val beforePriceWithoutTax: String?
    abstract val afterPriceWithoutTax: String?
    abstract val beforePriceWithTax: String?
    abstract val afterPriceWithTax: String?
    abstract val type: CouponType
    /**
     * Normal and Segment take this from their constructors. Birthday, Campaign and FirstTime fix
     * it to true, and Geo, Area and Group fix it to false.
     */
    abstract val isSpecial: Boolean
}
