/*
 * Models a coupon that a Moshi-generated adapter decodes from JSON and that Android components
 * pass between each other as a Parcelable. writeToParcel writes every field in declaration order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so the two must always be
 * edited together. Enums travel as their constant names and come back through valueOf. The
 * category writes and reads itself through its own Parcelable code. Nullable booleans and the
 * discount rate are written as a presence flag followed by the value, while nullable strings rely
 * on Parcel's own null handling.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class GeoCoupon (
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
    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type.name)
            writeString(displayNumber)
            writeString(name)
            // The count comes before the stamp names so the reader knows how many strings to
            // consume. For example, two stamps are written as the int 2 followed by two name
            // strings.
            writeInt(stamps.size)
            val writer = stamps.iterator()
            // Each stamp is stored by its constant name and restored with CouponStamp.valueOf. A
            // name that no longer matches a constant makes valueOf throw IllegalArgumentException
            // on read.
            while (writer.hasNext()) writeString((writer.next() as CouponStamp).name)
            writeString(brandId)
            writeString(displayType.name)
            writeInt(order)
            // The category writes its own fields inline in the middle of this stream. The reader
            // must consume exactly what it writes, or every later read is misaligned.
            category.writeToParcel(out, flags)
            writeString(comment)
            writeString(termsOfUse)
            // The flag is stored as an int, 1 for true and 0 for false, and read back as any
            // nonzero value meaning true.
            writeInt(if (aloneUse) 1 else 0)
            // LocalDateTime goes through Java serialization and is cast back on read.
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeString(showType.name)
            writeString(targetAccount.name)
            writeString(imageUrl)
            writeString(mainImageUrl)
            writeString(mainImageThumbUrl)
            // writeString accepts null, and readString returns it, so the nullable price strings
            // need no separate presence flag.
            writeString(beforePrice)
            writeString(beforePriceTax)
            writeString(afterPrice)
            writeString(afterPriceTax)
            writeString(beforePriceWithoutTax)
            writeString(beforePriceWithTax)
            writeString(afterPriceWithoutTax)
            writeString(afterPriceWithTax)
            // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value
            isOnetime?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            isUsedmanagement?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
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
            // The rate uses the same flag scheme as the booleans. A rate of 15 is written as the
            // ints 1 and 15, while null is written as a single 0.
            discount_rate?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            isTaxExcluded?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }



    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<GeoCoupon> {
            override fun createFromParcel(parcel: Parcel): GeoCoupon {
                // Reads run in the same order as writeToParcel. Reading one field out of place
                // shifts every value after it.
                return GeoCoupon(
                        id = parcel.readString()!!,
                        type = CouponType.valueOf(parcel.readString()!!),
                        displayNumber = parcel.readString()!!,
                        name = parcel.readString()!!,
                        stamps = parcel.readInt().let { size ->
                            ArrayList<CouponStamp>(size).apply {
                                // The list is presized to the stored count, and exactly that many
                                // names are read to stay aligned with the writer.
                                for (i in 0 until size) add(CouponStamp.valueOf(parcel.readString()!!))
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
                        imageUrl = parcel.readString()!!,
                        mainImageUrl = parcel.readString()!!,
                        mainImageThumbUrl = parcel.readString()!!,
                        beforePrice = parcel.readString(),
                        beforePriceTax = parcel.readString(),
                        afterPrice = parcel.readString(),
                        afterPriceTax = parcel.readString(),
                        beforePriceWithoutTax = parcel.readString(),
                        beforePriceWithTax = parcel.readString(),
                        afterPriceWithoutTax = parcel.readString(),
                        afterPriceWithTax = parcel.readString(),
                        isOnetime = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isUsedmanagement = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        maxOrderQuantity = parcel.readString(),
                        channel = parcel.readString(),
                        is_app_invisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        is_creditcard_only = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        is_first_order_only = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        sku = parcel.readString(),
                        discount_rate = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isTaxExcluded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Parcel uses this when it needs an array of this type, and every slot starts as null.
            override fun newArray(size: Int): Array<GeoCoupon?> {
                return arrayOfNulls<GeoCoupon?>(size)
            }
        }
    }
}
