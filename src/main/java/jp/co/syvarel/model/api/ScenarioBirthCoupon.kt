/*
 * Describes one coupon record. Moshi fills it from JSON through a generated adapter, and
 * hand-written code carries it through an Android Parcel. writeToParcel and
 * ParcelCreator.createFromParcel form one protocol: every value is read back in exactly the order
 * and format it was written, so adding, removing or reordering a property means changing both
 * methods in step. Enums travel as their constant names and come back through valueOf. Nullable
 * strings rely on Parcel's own null handling, while nullable Booleans and Ints carry an explicit
 * presence flag.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ScenarioBirthCoupon(
        @Json(name = "id")
        val id: String,
        @Json(name = "type")
        val type: CouponType,
        @Json(name = "display_number")
        val displayNumber: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "stamps")
        val stamps: List<CouponStamp>,
        @Json(name = "brand_id")
        val brandId: String,
        @Json(name = "display_type")
        val displayType: CouponDisplayType,
        @Json(name = "order")
        val order: Int,
        @Json(name = "category")
        val category: CouponCategory,
        @Json(name = "comment")
        val comment: String,
        @Json(name = "terms_of_use")
        val termsOfUse: String,
        @Json(name = "alone_use")
        val aloneUse: Boolean,
        @Json(name = "start_date")
        val startDate: LocalDateTime,
        @Json(name = "end_date")
        val endDate: LocalDateTime,
        @Json(name = "show_type")
        val showType: CouponShowType,
        @Json(name = "target_account")
        val targetAccount: CouponTargetAccount,
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "main_image_url")
        val mainImageUrl: String,
        @Json(name = "main_image_thumb_url")
        val mainImageThumbUrl: String,
        @Json(name = "before_price")
        val beforePrice: String? = null,
        @Json(name = "before_price_tax")
        val beforePriceTax: String? = null,
        @Json(name = "after_price")
        val afterPrice: String? = null,
        @Json(name = "after_price_tax")
        val afterPriceTax: String? = null,
        @Json(name = "before_price_without_tax")
        val beforePriceWithoutTax: String? = null,
        @Json(name = "before_price_with_tax")
        val beforePriceWithTax: String? = null,
        @Json(name = "after_price_without_tax")
        val afterPriceWithoutTax: String? = null,
        @Json(name = "after_price_with_tax")
        val afterPriceWithTax: String? = null,
        @Json(name = "discount_price")
        val discountPrice: String? = null,
        @Json(name = "is_app_payment_invisible")
        val isAppPaymentInvisible: Boolean?,
        @Json(name = "is_onetime")
        val isOnetime: Boolean?,
        @Json(name = "is_usedmanagement")
        val isUsedmanagement: Boolean?,
        @Json(name = "max_order_quantity")
        val maxOrderQuantity: String?,
        @Json(name = "channel")
        val channel: String? = null,
        @Json(name = "is_app_invisible")
        val is_app_invisible: Boolean? = null,
        @Json(name = "is_creditcard_only")
        val is_creditcard_only: Boolean? = null,
        @Json(name = "is_first_order_only")
        val is_first_order_only: Boolean? = null,
        @Json(name = "sku")
        val sku: String? = null,
        @Json(name = "discount_rate")
        val discount_rate: Int? = null,
        @Json(name = "max_product")
        val maxProduct: Int? = null,
        @Json(name = "next_available_days")
        val nextAvailableDays: Int? = null,
        @Json(name = "is_tax_excluded")
        val isTaxExcluded: Boolean?
) : Parcelable {

    // Zero signals that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // The enum is stored by constant name, and the reader calls CouponType.valueOf on it, so a
        // name the reader's enum lacks makes valueOf throw IllegalArgumentException.
        out.writeString(this.type.name)
        out.writeString(this.displayNumber)
        out.writeString(this.name)
        // The list is written as a count followed by one name per stamp. For two stamps the parcel
        // gets 2, then the first name, then the second, and the reader loops exactly that many
        // times.
        out.writeInt(stamps.size)
        for (stamp in stamps) {
            out.writeString(stamp.name)
        }
        out.writeString(this.brandId)
        out.writeString(this.displayType.name)
        out.writeInt(this.order)
        // The category writes itself through its own Parcelable implementation, and the reader
        // restores it with parcelableCreator, with no class marker in between, so its bytes sit
        // inline at this position.
        this.category.writeToParcel(out, flags)
        out.writeString(this.comment)
        out.writeString(this.termsOfUse)
        // Parcel has no plain Boolean write here, so true becomes 1 and false becomes 0, and the
        // reader treats any nonzero int as true.
        out.writeInt(if (this.aloneUse) 1 else 0)
        // The dates use Java serialization and are read back with readSerializable and a cast to
        // LocalDateTime.
        out.writeSerializable(this.startDate)
        out.writeSerializable(this.endDate)
        out.writeString(this.showType.name)
        out.writeString(this.targetAccount.name)
        out.writeString(this.imageUrl)
        out.writeString(this.mainImageUrl)
        out.writeString(this.mainImageThumbUrl)
        // Nullable strings need no presence flag, because writeString accepts null and readString
        // returns null for it.
        out.writeString(this.beforePrice)
        out.writeString(this.beforePriceTax)
        out.writeString(this.afterPrice)
        out.writeString(this.afterPriceTax)
        out.writeString(this.beforePriceWithoutTax)
        out.writeString(this.beforePriceWithTax)
        out.writeString(this.afterPriceWithoutTax)
        out.writeString(this.afterPriceWithTax)
        out.writeString(this.discountPrice)
        // For isAppPaymentInvisible = false the parcel gets 1 then 0, and for null it gets only 0.
        // The reader checks the first int before deciding whether to read a second one.
        if (this.isAppPaymentInvisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isAppPaymentInvisible!!) 1 else 0)
        }
        if (this.isOnetime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isOnetime!!) 1 else 0)
        }
        if (this.isUsedmanagement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isUsedmanagement!!) 1 else 0)
        }
        // Both values are nullable strings and rely on writeString's own null handling, like the
        // price fields.
        out.writeString(this.maxOrderQuantity)
        out.writeString(this.channel)
        if (this.is_app_invisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.is_app_invisible!!) 1 else 0)
        }
        if (this.is_creditcard_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.is_creditcard_only!!) 1 else 0)
        }
        if (this.is_first_order_only == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.is_first_order_only!!) 1 else 0)
        }
        out.writeString(this.sku)
        // A non-null Int always takes two slots. For discount_rate = 15 the parcel gets 1 then 15,
        // and for discount_rate = 0 it gets 1 then 0, which keeps zero distinct from null (a lone
        // 0).
        if (this.discount_rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.discount_rate!!)
        }
        if (this.maxProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.maxProduct!!)
        }
        if (this.nextAvailableDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.nextAvailableDays!!)
        }
        if (this.isTaxExcluded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isTaxExcluded!!) 1 else 0)
        }
    }

    // Android looks up a static field named CREATOR on a Parcelable class when it recreates
    // instances, and @JvmField exposes this property as that plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioBirthCoupon> = ParcelCreator()
    }

    // Reads back the sequence that writeToParcel produced, field by field in the same order, and
    // rebuilds the coupon through its constructor.
    class ParcelCreator : Parcelable.Creator<ScenarioBirthCoupon> {
        override fun createFromParcel(parcel: Parcel): ScenarioBirthCoupon {
            // The !! assertions match the non-null properties: a null at one of these positions
            // throws NullPointerException instead of building a coupon with a missing value.
            val id: String = parcel.readString()!!
            val type = CouponType.valueOf(parcel.readString()!!)
            val displayNumber = parcel.readString()!!
            val name = parcel.readString()!!
            // The loop runs as many times as the count written before the stamps, and each name is
            // turned back into a constant with CouponStamp.valueOf.
            val stamps: List<CouponStamp> = mutableListOf<CouponStamp>().apply {
                repeat(parcel.readInt()) {
                    add(CouponStamp.valueOf(parcel.readString()!!))
                }
            }
            val brandId = parcel.readString()!!
            val displayType = CouponDisplayType.valueOf(parcel.readString()!!)
            val order = parcel.readInt()
            // This consumes exactly the bytes the category's own writeToParcel produced, leaving
            // the parcel positioned at the comment string.
            val category = parcelableCreator<CouponCategory>().createFromParcel(parcel)
            val comment = parcel.readString()!!
            val termsOfUse = parcel.readString()!!
            val aloneUse = parcel.readInt() != 0
            // These reads must stay in sequence with the writeSerializable calls, because each
            // deserialized object is cast without a type check.
            val startDate = parcel.readSerializable() as LocalDateTime
            val endDate = parcel.readSerializable() as LocalDateTime
            val showType = CouponShowType.valueOf(parcel.readString()!!)
            val targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!)
            val imageUrl = parcel.readString()!!
            val mainImageUrl = parcel.readString()!!
            val mainImageThumbUrl = parcel.readString()!!
            // Nullable price strings come back as null wherever null was written.
            val beforePrice = parcel.readString()
            val beforePriceTax = parcel.readString()
            val afterPrice = parcel.readString()
            val afterPriceTax = parcel.readString()
            val beforePriceWithoutTax = parcel.readString()
            val beforePriceWithTax = parcel.readString()
            val afterPriceWithoutTax = parcel.readString()
            val afterPriceWithTax = parcel.readString()
            val discountPrice = parcel.readString()

            // Every argument after discountPrice reads from the parcel inline, and Kotlin
            // evaluates arguments left to right, so these reads follow the write order. In each
            // flagged expression, the second readInt runs only when the flag is nonzero. For
            // example, the flag 1 followed by 0 yields false, while a lone 0 yields null.
            return ScenarioBirthCoupon(id, type, displayNumber, name, stamps,
                                       brandId, displayType,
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
                                       beforePriceWithoutTax,
                                       beforePriceWithTax,
                                       afterPriceWithoutTax,
                                       afterPriceWithTax,
                                       discountPrice,
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       parcel.readString(),
                                       parcel.readString(),
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                       parcel.readString(),
                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Parcel uses this when it restores arrays of coupons. The slots start as null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<ScenarioBirthCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
