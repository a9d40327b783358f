/*
 * Holds one coupon record that Moshi's generated adapter builds from JSON, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens every field into the parcel
 * in a fixed order. ScenarioGroupCouponCreator reads them back in exactly that order and calls the
 * constructor, and CREATOR exposes that creator to the platform. Enum fields travel as their
 * constant names and are rebuilt with enumValueOf. Nullable Booleans, Ints and enums are preceded
 * by a presence flag, so any field added or moved must change in both methods together.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmField
import org.threeten.bp.LocalDateTime

/**
 * The Json names map the API's snake_case keys onto the properties, and the generated adapter
 * fills each parameter from its key.
 */
@JsonClass(generateAdapter = true)
data class ScenarioGroupCoupon(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: CouponType,
    @Json(name = "display_number") val displayNumber: String,
    @Json(name = "name") val name: String,
    @Json(name = "stamps") val stamps: List<CouponStamp>,
    @Json(name = "brand_id") val brandId: String,
    @Json(name = "display_type") val displayType: CouponDisplayType,
    @Json(name = "order") val order: Int,

    @Json(name = "category") val category: CouponCategory,
    @Json(name = "comment") val comment: String,
    @Json(name = "terms_of_use") val termsOfUse: String,
    @Json(name = "alone_use") val aloneUse: Boolean,
    @Json(name = "start_date") val startDate: LocalDateTime,
    @Json(name = "end_date") val endDate: LocalDateTime,
    @Json(name = "show_type") val showType: CouponShowType,
    @Json(name = "target_account") val targetAccount: CouponTargetAccount,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "main_image_url") val mainImageUrl: String,
    @Json(name = "main_image_thumb_url") val mainImageThumbUrl: String,

    @Json(name = "before_price") val beforePrice: String? = null,
    @Json(name = "before_price_tax") val beforePriceTax: String? = null,
    @Json(name = "after_price") val afterPrice: String? = null,
    @Json(name = "after_price_tax") val afterPriceTax: String? = null,
    @Json(name = "oneday_rarity") val onedayRarity: OnedayRarity? = null,

    @Json(name = "before_price_without_tax") val beforePriceWithoutTax: String? = null,
    @Json(name = "before_price_with_tax") val beforePriceWithTax: String? = null,
    @Json(name = "after_price_without_tax") val afterPriceWithoutTax: String? = null,
    @Json(name = "after_price_with_tax") val afterPriceWithTax: String? = null,

    @Json(name = "is_onetime") val isOnetime: Boolean?,
    @Json(name = "is_usedmanagement") val isUsedmanagement: Boolean?,
    @Json(name = "max_order_quantity") val maxOrderQuantity: String?,

    @Json(name = "channel") val channel: String? = null,

    @Json(name = "is_app_invisible") val is_app_invisible: Boolean? = null,
    @Json(name = "is_creditcard_only") val is_creditcard_only: Boolean? = null,
    @Json(name = "is_first_order_only") val is_first_order_only: Boolean? = null,

    @Json(name = "sku") val sku: String? = null,

    @Json(name = "discount_rate") val discount_rate: Int? = null,

    @Json(name = "is_tax_excluded") val isTaxExcluded: Boolean?
) : Parcelable {
    // Nothing written by writeToParcel is a file descriptor, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here has a matching read in createFromParcel at the same position, because a
    // parcel carries no field names and is decoded purely by position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(displayNumber)
        out.writeString(name)
        // The count goes first so the reader knows how many names follow; an empty list writes
        // just 0 and no strings.
        out.writeInt(stamps.size)
        for (stamp in stamps) {
            // Only the enum constant name is stored, which enumValueOf turns back into the same
            // constant on read.
            out.writeString(stamp.name)
        }
        out.writeString(brandId)
        out.writeString(displayType.name)
        out.writeInt(order)

        // Category writes its own fields inline with no class marker, so the reader must call that
        // type's creator directly at this same point.
        category.writeToParcel(out, flags)
        out.writeString(comment)
        out.writeString(termsOfUse)
        // A Boolean is stored as 1 for true and 0 for false; the reader treats any nonzero int as
        // true.
        out.writeInt(if (aloneUse) 1 else 0)
        // LocalDateTime goes through Java serialization, and the reader casts the result back.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(showType.name)
        out.writeString(targetAccount.name)
        out.writeString(imageUrl)
        out.writeString(mainImageUrl)
        out.writeString(mainImageThumbUrl)

        // writeString accepts null and readString returns it, so nullable strings need no presence
        // flag.
        out.writeString(beforePrice)
        out.writeString(beforePriceTax)
        out.writeString(afterPrice)
        out.writeString(afterPriceTax)
        // A 0 alone marks an absent rarity; a 1 means a constant name follows.
        if (onedayRarity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(onedayRarity.name)
        }

        out.writeString(beforePriceWithoutTax)
        out.writeString(beforePriceWithTax)
        out.writeString(afterPriceWithoutTax)
        out.writeString(afterPriceWithTax)

        // Nullable Booleans take one or two ints: null writes [0], false writes [1, 0] and true
        // writes [1, 1].
        if (isOnetime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOnetime) 1 else 0)
        }
        if (isUsedmanagement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUsedmanagement) 1 else 0)
        }
        out.writeString(maxOrderQuantity)
        out.writeString(channel)

        if (is_app_invisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_app_invisible) 1 else 0)
        }
        if (is_creditcard_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_creditcard_only) 1 else 0)
        }
        if (is_first_order_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (is_first_order_only) 1 else 0)
        }
        out.writeString(sku)
        // The flag is needed because every int, 0 included, is a valid rate: 15 writes [1, 15] and
        // null writes [0].
        if (discount_rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discount_rate)
        }
        if (isTaxExcluded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isTaxExcluded) 1 else 0)
        }
    }

    // Mirrors writeToParcel read for read, so both methods must keep the same field order.
    class ScenarioGroupCouponCreator : Parcelable.Creator<ScenarioGroupCoupon> {
        override fun createFromParcel(parcel: Parcel): ScenarioGroupCoupon {
            val id = parcel.readString()!!
            val type = enumValueOf<CouponType>(parcel.readString()!!)
            val displayNumber = parcel.readString()!!
            val name = parcel.readString()!!
            // Sizing the list to the count avoids regrowth while the names are read back.
            val stampCount = parcel.readInt()
            val stamps = ArrayList<CouponStamp>(stampCount)
            for (index in 0 until stampCount) {
                // Each name must match a CouponStamp constant exactly, or enumValueOf throws.
                stamps.add(enumValueOf<CouponStamp>(parcel.readString()!!))
            }
            val brandId = parcel.readString()!!
            val displayType = enumValueOf<CouponDisplayType>(parcel.readString()!!)
            val order = parcel.readInt()

            // Reads category in place with its own creator, matching the inline write that had no
            // type marker.
            val category = parcelableCreator<CouponCategory>().createFromParcel(parcel)
            val comment = parcel.readString()!!
            val termsOfUse = parcel.readString()!!
            val aloneUse = parcel.readInt() != 0
            // The cast fails if the stream does not hold an LocalDateTime at this position.
            val startDate = parcel.readSerializable() as LocalDateTime
            val endDate = parcel.readSerializable() as LocalDateTime
            val showType = enumValueOf<CouponShowType>(parcel.readString()!!)
            val targetAccount = enumValueOf<CouponTargetAccount>(parcel.readString()!!)
            val imageUrl = parcel.readString()!!
            val mainImageUrl = parcel.readString()!!
            val mainImageThumbUrl = parcel.readString()!!

            val beforePrice = parcel.readString()
            val beforePriceTax = parcel.readString()
            val afterPrice = parcel.readString()
            val afterPriceTax = parcel.readString()
            // The flag is read first, and a name is read only when the flag is nonzero. After a
            // null, the next read therefore starts at the next field.
            val onedayRarity =
                if (parcel.readInt() == 0) null else enumValueOf<OnedayRarity>(parcel.readString()!!)

            val beforePriceWithoutTax = parcel.readString()
            val beforePriceWithTax = parcel.readString()
            val afterPriceWithoutTax = parcel.readString()
            val afterPriceWithTax = parcel.readString()

            // Kotlin evaluates the condition before the branch, so the flag int is consumed first.
            // The second int is read only when a value was written. Example: [1, 0] gives false,
            // [0] gives null.
            val isOnetime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isUsedmanagement = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val maxOrderQuantity = parcel.readString()
            val channel = parcel.readString()

            val is_app_invisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val is_creditcard_only = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val is_first_order_only = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val sku = parcel.readString()
            // The same flag scheme as the Booleans, but the second int is kept as is, so [1, 15]
            // gives 15.
            val discount_rate = if (parcel.readInt() == 0) null else parcel.readInt()
            val isTaxExcluded = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // Arguments are positional and must follow the constructor's parameter order, which
            // differs from nothing here but would silently swap same-typed fields if either order
            // changed.
            return ScenarioGroupCoupon(
                id,
                type,
                displayNumber,
                name,
                stamps,
                brandId,
                displayType,
                order,
                category,
                comment,
                termsOfUse,
                aloneUse,
                startDate,
                endDate,
                showType,
                targetAccount,
                imageUrl,
                mainImageUrl,
                mainImageThumbUrl,
                beforePrice,
                beforePriceTax,
                afterPrice,
                afterPriceTax,
                onedayRarity,
                beforePriceWithoutTax,
                beforePriceWithTax,
                afterPriceWithoutTax,
                afterPriceWithTax,
                isOnetime,
                isUsedmanagement,
                maxOrderQuantity,
                channel,
                is_app_invisible,
                is_creditcard_only,
                is_first_order_only,
                sku,
                discount_rate,
                isTaxExcluded
            )
        }

        /**
         * Used by the platform when it reads an array of these objects; slots start as null and
         * are filled afterwards.
         */
        override fun newArray(size: Int): Array<ScenarioGroupCoupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field on the class, the form Android looks up when
         * it unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioGroupCoupon> = ScenarioGroupCouponCreator()
    }
}
