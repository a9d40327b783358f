/*
 * A coupon model that Moshi decodes from JSON and that Android passes between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order: enums go by constant name, the
 * category by its own parcel methods, dates as Serializable, and nullable booleans and ints as
 * flag-prefixed ints. NormalCouponCreator rebuilds the object by reading in exactly that order.
 * The writer and reader must change together, because adding, removing or reordering a field on
 * one side only shifts every later read onto the wrong value.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import app.util.CodeUtils
import app.util.ViewEnumUtils

/**
 * Moshi's generated adapter maps each snake_case JSON key to its property. Non-null properties
 * without a default must appear in the JSON with a non-null value, or decoding fails with
 * JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class NormalCoupon(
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
    @Json(name = "is_special")
    val isSpecial: Boolean,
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
    @Json(name = "birth_month")
    val birthMonth: String? = null,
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

  // Returning 0 declares that the parcel carries no file descriptors.
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    // Enums are stored by name, so the reader's valueOf throws IllegalArgumentException if a
    // constant is renamed between writing and reading.
    out.writeString(type.name)
    out.writeString(displayNumber)
    out.writeString(name)
    // Writes the list size, then each stamp's enum name
    ViewEnumUtils.writeSizeAndIterate(stamps, out).forEach {
      out.writeString((it as CouponStamp).name)
    }
    out.writeString(brandId)
    out.writeString(displayType.name)
    out.writeInt(order)
    // The category serializes itself here. The reader must pull it through the CouponCategory
    // creator at the same position.
    category.writeToParcel(out, flags)
    out.writeString(comment)
    out.writeString(termsOfUse)
    // Booleans become 1 or 0. The reader treats any nonzero int as true.
    out.writeInt(if (aloneUse) 1 else 0)
    // The reader casts each value back to LocalDateTime. Any other Serializable here would fail with
    // ClassCastException.
    out.writeSerializable(startDate)
    out.writeSerializable(endDate)
    out.writeString(showType.name)
    out.writeString(targetAccount.name)
    out.writeInt(if (isSpecial) 1 else 0)
    out.writeString(imageUrl)
    out.writeString(mainImageUrl)
    out.writeString(mainImageThumbUrl)
    // writeString accepts null, and readString returns it back as null, so nullable strings need
    // no presence flag.
    out.writeString(beforePrice)
    out.writeString(beforePriceTax)
    out.writeString(afterPrice)
    out.writeString(afterPriceTax)
    out.writeString(birthMonth)
    out.writeString(beforePriceWithoutTax)
    out.writeString(beforePriceWithTax)
    out.writeString(afterPriceWithoutTax)
    out.writeString(afterPriceWithTax)
    out.writeString(discountPrice)
    // Nullable values are written as a presence flag (0 = null) followed by the value
    isAppPaymentInvisible?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    isOnetime?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    isUsedmanagement?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    // maxOrderQuantity is nullable without a default, but it travels like the other nullable
    // strings.
    out.writeString(maxOrderQuantity)
    out.writeString(channel)
    is_app_invisible?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    is_creditcard_only?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    is_first_order_only?.let {
      CodeUtils.writeBooleanInt(out, 1, it)
    } ?: out.writeInt(0)
    out.writeString(sku)
    // For nullable ints the reader expects a nonzero flag and then the value. For example, a rate
    // of 15 is read back as flag then 15, and null is a single 0 with no second int.
    discount_rate?.let {
      ViewEnumUtils.writeIntPair(out, 1, it)
    } ?: out.writeInt(0)
    maxProduct?.let {
      ViewEnumUtils.writeIntPair(out, 1, it)
    } ?: out.writeInt(0)
    nextAvailableDays?.let {
      ViewEnumUtils.writeIntPair(out, 1, it)
    } ?: out.writeInt(0)
    // This uses the same two-int layout as the helper calls above, but inline. For example, false
    // writes 1 then 0, true writes 1 then 1, and null writes only 0.
    isTaxExcluded?.let {
      out.writeInt(1)
      out.writeInt(if (it) 1 else 0)
    } ?: out.writeInt(0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<NormalCoupon> = NormalCouponCreator()
  }

  class NormalCouponCreator : Parcelable.Creator<NormalCoupon> {
    /**
     * The reader mirrors writeToParcel step by step. The !! on required strings throws
     * NullPointerException if a null arrives where the model needs a value.
     */
    override fun createFromParcel(parcel: Parcel): NormalCoupon = NormalCoupon(
        id = parcel.readString()!!,
        type = CouponType.valueOf(parcel.readString()!!),
        displayNumber = parcel.readString()!!,
        name = parcel.readString()!!,
        stamps = parcel.readInt().let { size ->
            ArrayList<CouponStamp>(size).apply {
                // The list size is read first and then that many names. For example, two stamps
                // are read as the int 2 and two strings. A negative size makes the ArrayList
                // constructor throw IllegalArgumentException.
                repeat(size) { add(CouponStamp.valueOf(parcel.readString()!!)) }
            }
        },
        brandId = parcel.readString()!!,
        displayType = CouponDisplayType.valueOf(parcel.readString()!!),
        order = parcel.readInt(),
        category = parcelableCreator<CouponCategory>().createFromParcel(parcel),
        comment = parcel.readString()!!,
        termsOfUse = parcel.readString()!!,
        aloneUse = parcel.readInt() != 0,
        startDate = parcel.readSerializable() as LocalDateTime,
        endDate = parcel.readSerializable() as LocalDateTime,
        showType = CouponShowType.valueOf(parcel.readString()!!),
        targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!),
        isSpecial = parcel.readInt() != 0,
        imageUrl = parcel.readString()!!,
        mainImageUrl = parcel.readString()!!,
        mainImageThumbUrl = parcel.readString()!!,
        beforePrice = parcel.readString(),
        beforePriceTax = parcel.readString(),
        afterPrice = parcel.readString(),
        afterPriceTax = parcel.readString(),
        birthMonth = parcel.readString(),
        beforePriceWithoutTax = parcel.readString(),
        beforePriceWithTax = parcel.readString(),
        afterPriceWithoutTax = parcel.readString(),
        afterPriceWithTax = parcel.readString(),
        discountPrice = parcel.readString(),
        isAppPaymentInvisible = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        isOnetime = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        isUsedmanagement = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        maxOrderQuantity = parcel.readString(),
        channel = parcel.readString(),
        is_app_invisible = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        is_creditcard_only = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        is_first_order_only = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
        sku = parcel.readString(),
        discount_rate = if (parcel.readInt() != 0) parcel.readInt() else null,
        maxProduct = if (parcel.readInt() != 0) parcel.readInt() else null,
        nextAvailableDays = if (parcel.readInt() != 0) parcel.readInt() else null,
        isTaxExcluded = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
    )

    /**
     * The array is sized for the framework and every slot starts as null, which is why the element
     * type is nullable.
     */
    override fun newArray(size: Int): Array<NormalCoupon?> = arrayOfNulls(size)
  }
}
