/*
 * Holds one coupon record decoded from JSON through a Moshi-generated adapter, and moves it across
 * Android Parcels through hand-written write and read code. writeToParcel writes every property in
 * a fixed sequence, and ParcelCreator.createFromParcel reads the same sequence back, so both
 * depend on the parcel's read position moving in step. Any property added, removed or reordered on
 * one side must change the other in the same way, or every later read gets misaligned data. Enums
 * are stored by name, nested values are stored by their own parcel code, and nullable primitives
 * are stored behind a presence flag.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class FirstTimeCoupon(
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
    val startDate: LocalDateTime?,
    @Json(name = "end_date")
    val endDate: LocalDateTime?,
    @Json(name = "show_type")
    val showType: CouponShowType,
    @Json(name = "target_account")
    val targetAccount: CouponTargetAccount,
    @Json(name = "firsttime_days")
    val firsttimeDays: Int,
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

    override fun describeContents() = 0

    // Uses parcel as the receiver, so each bare write call below goes to the destination parcel in
    // the order listed.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(id)
        // Enums are written by name and read back with valueOf. Renaming an enum constant
        // therefore breaks the reading of data written under the old name.
        writeString(type.name)
        writeString(displayNumber)
        writeString(name)
        // Writes the count before the names so that the reader knows how many names to read. Two
        // stamps write 2, name, name. An empty list writes only 0.
        writeInt(stamps.size)
        // The map runs only for its write side effect, and its result list is discarded.
        stamps.map { writeString(it.name) }
        writeString(brandId)
        writeString(displayType.name)
        writeInt(order)
        // CouponCategory writes itself here with the same parcel and flags. The reader restores it
        // through its creator at the same point in the sequence.
        category.writeToParcel(parcel, flags)
        writeString(comment)
        writeString(termsOfUse)
        // Stores the Boolean as 1 or 0, which the reader turns back with readInt() != 0.
        writeInt(if (aloneUse) 1 else 0)
        // A null date round-trips as null. A non-null date comes back through readSerializable and
        // a cast to LocalDateTime.
        writeSerializable(startDate)
        writeSerializable(endDate)
        writeString(showType.name)
        writeString(targetAccount.name)
        writeInt(firsttimeDays)
        writeString(imageUrl)
        writeString(mainImageUrl)
        writeString(mainImageThumbUrl)
        writeString(beforePrice)
        writeString(beforePriceTax)
        writeString(afterPrice)
        writeString(afterPriceTax)
        writeString(beforePriceWithoutTax)
        writeString(beforePriceWithTax)
        writeString(afterPriceWithoutTax)
        writeString(afterPriceWithTax)
        writeString(discountPrice)
        // Nullable values: a presence flag, then the value when present
        isAppPaymentInvisible?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        isOnetime?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        isUsedmanagement?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        // writeString also accepts null, and readString gives null back, so nullable strings need
        // no presence flag.
        writeString(maxOrderQuantity)
        writeString(channel)
        is_app_invisible?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        is_creditcard_only?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        is_first_order_only?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(sku)
        // The flag keeps 0 apart from null. A discount_rate of 0 writes 1 then 0, while null
        // writes only 0.
        discount_rate?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        maxProduct?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        nextAvailableDays?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        isTaxExcluded?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        // Makes Unit the value of the run block, so the expression-bodied override returns Unit as
        // Parcelable.writeToParcel declares.
        Unit
    }

    // Rebuilds a FirstTimeCoupon by reading the values that writeToParcel wrote, in the same
    // order.
    class ParcelCreator : Parcelable.Creator<FirstTimeCoupon> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // order of these arguments is the read order and must match the write order.
            // readString()!! throws if a required string comes back null. valueOf throws if a
            // stored name matches no enum constant. Each flagged field reads its presence int
            // first and reads a second int only when that flag is non-zero.
            FirstTimeCoupon(
                id = readString()!!,
                type = CouponType.valueOf(readString()!!),
                displayNumber = readString()!!,
                name = readString()!!,
                stamps = MutableList(readInt()) { CouponStamp.valueOf(readString()!!) },
                brandId = readString()!!,
                displayType = CouponDisplayType.valueOf(readString()!!),
                order = readInt(),
                category = parcelableCreator<CouponCategory>().createFromParcel(this),
                comment = readString()!!,
                termsOfUse = readString()!!,
                aloneUse = readInt() != 0,
                startDate = readSerializable() as LocalDateTime?,
                endDate = readSerializable() as LocalDateTime?,
                showType = CouponShowType.valueOf(readString()!!),
                targetAccount = CouponTargetAccount.valueOf(readString()!!),
                firsttimeDays = readInt(),
                imageUrl = readString()!!,
                mainImageUrl = readString()!!,
                mainImageThumbUrl = readString()!!,
                beforePrice = readString(),
                beforePriceTax = readString(),
                afterPrice = readString(),
                afterPriceTax = readString(),
                beforePriceWithoutTax = readString(),
                beforePriceWithTax = readString(),
                afterPriceWithoutTax = readString(),
                afterPriceWithTax = readString(),
                discountPrice = readString(),
                isAppPaymentInvisible = if(readInt() == 0) null else readInt() != 0,
                isOnetime = if(readInt() == 0) null else readInt() != 0,
                isUsedmanagement = if(readInt() == 0) null else readInt() != 0,
                maxOrderQuantity = readString(),
                channel = readString(),
                is_app_invisible = if(readInt() == 0) null else readInt() != 0,
                is_creditcard_only = if(readInt() == 0) null else readInt() != 0,
                is_first_order_only = if(readInt() == 0) null else readInt() != 0,
                sku = readString(),
                discount_rate = if(readInt() == 0) null else readInt(),
                maxProduct = if(readInt() == 0) null else readInt(),
                nextAvailableDays = if(readInt() == 0) null else readInt(),
                isTaxExcluded = if(readInt() == 0) null else readInt() != 0
            )
        }

        /**
         * Gives a typed array of the requested size with every slot null, which the Creator
         * contract needs for arrays of this type.
         */
        override fun newArray(size: Int): Array<FirstTimeCoupon?> = arrayOfNulls(size)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstTimeCoupon> = ParcelCreator()
    }
}
