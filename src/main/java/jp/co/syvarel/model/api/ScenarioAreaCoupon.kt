/*
 * Defines a coupon record that Moshi fills from JSON and that Android can pass between components
 * through a hand-written Parcelable implementation. writeToParcel writes every field in
 * declaration order. CREATOR.createFromParcel reads the values back in exactly that order and
 * passes them by position to the constructor, so both sides must change together whenever a field
 * is added, removed or reordered. Enums travel as their name strings and dates as Serializable
 * objects. Nullable Booleans and Ints travel as a presence flag followed by the value, while
 * nullable strings and lists rely on Parcel's own null markers.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Properties declared with a default of null fall back to null when their key is missing from the
 * JSON. Keys such as areaIds and storeIds are matched exactly as written in camelCase, unlike the
 * snake_case keys around them.
 */
@JsonClass(generateAdapter = true)
data class ScenarioAreaCoupon(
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
    @Json(name = "discount_price") val discountPrice: String? = null,

    @Json(name = "is_app_payment_invisible") val isAppPaymentInvisible: Boolean?,
    @Json(name = "is_onetime") val isOnetime: Boolean?,
    @Json(name = "is_usedmanagement") val isUsedmanagement: Boolean?,
    @Json(name = "max_order_quantity") val maxOrderQuantity: String?,

    @Json(name = "weather_type") val weatherType: CouponWeatherType? = null,
    @Json(name = "weather_time_period") val weatherTimePeriod: CouponWeatherTimePeriod? = null,

    @Json(name = "areaIds") val areaIds: List<String>? = null,
    @Json(name = "storeIds") val storeIds: List<String>? = null,
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "is_app_invisible") val is_app_invisible: Boolean? = null,
    @Json(name = "is_creditcard_only") val is_creditcard_only: Boolean? = null,
    @Json(name = "is_first_order_only") val is_first_order_only: Boolean? = null,
    @Json(name = "sku") val sku: String? = null,
    @Json(name = "discount_rate") val discount_rate: Int? = null,
    @Json(name = "max_product") val maxProduct: Int? = null,

    @Json(name = "next_available_days") val nextAvailableDays: Int? = null,

    @Json(name = "is_tax_excluded") val isTaxExcluded: Boolean?
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioAreaCoupon> = object : Parcelable.Creator<ScenarioAreaCoupon> {

            // Kotlin evaluates constructor arguments left to right, so each read here consumes the
            // parcel in the same sequence writeToParcel produced. A null string where a non-null
            // field is expected fails at the !! assertion. An enum name that no longer exists
            // makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): ScenarioAreaCoupon {
                return ScenarioAreaCoupon(
                    parcel.readString()!!,
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<CouponStamp>(count).apply {
                            // The count written before the stamp names sizes the list and bounds
                            // the loop. For example, a count of 2 reads two names, and a count of
                            // 0 yields an empty list.
                            repeat(count) { add(CouponStamp.valueOf(parcel.readString()!!)) }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcelableCreator<CouponCategory>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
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
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {CouponWeatherType.valueOf(parcel.readString()!!)},
                    if (parcel.readInt() == 0) null else {CouponWeatherTimePeriod.valueOf(parcel.readString()!!)},
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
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

            // Creates an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<ScenarioAreaCoupon?> = arrayOfNulls(size)
        }
    }

    // Returning 0 declares that nothing written by writeToParcel is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Every write below has a matching read at the same position in createFromParcel, and the two
    // must stay in lockstep.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(displayNumber)
        out.writeString(name)
        // The size goes first so the reader knows how many stamp names follow.
        out.writeInt(stamps.size)
        stamps.forEach { stamp -> out.writeString(stamp.name) }
        out.writeString(brandId)
        out.writeString(displayType.name)
        out.writeInt(order)
        // The category writes its own fields inline into this parcel, and parcelableCreator reads
        // them back from the same position. It must consume exactly what it writes, or every later
        // field shifts.
        category.writeToParcel(out, flags)
        out.writeString(comment)
        out.writeString(termsOfUse)
        // Booleans become 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (aloneUse) 1 else 0)
        // Dates are read back with readSerializable and a cast to LocalDateTime.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(showType.name)
        out.writeString(targetAccount.name)
        out.writeString(imageUrl)
        out.writeString(mainImageUrl)
        out.writeString(mainImageThumbUrl)
        // These nullable strings need no flag, because readString returns null for a string
        // written as null. The reader therefore uses readString without !! for them.
        out.writeString(beforePrice)
        out.writeString(beforePriceTax)
        out.writeString(afterPrice)
        out.writeString(afterPriceTax)

        out.writeString(beforePriceWithoutTax)
        out.writeString(beforePriceWithTax)
        out.writeString(afterPriceWithoutTax)
        out.writeString(afterPriceWithTax)
        out.writeString(discountPrice)

        // Each nullable Boolean writes 0 alone for null, or 1 followed by its value. For example,
        // false writes 1 then 0 and reads back as false, while null writes only 0 and the reader
        // skips the second read.
        if (isAppPaymentInvisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAppPaymentInvisible) 1 else 0)
        }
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
        // maxOrderQuantity is a nullable String, so it uses Parcel's own null handling instead of
        // a presence flag.
        out.writeString(maxOrderQuantity)

        // A nullable enum writes a presence flag and then its name only when present, which the
        // reader reverses with valueOf.
        if (weatherType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(weatherType.name)
        }

        if (weatherTimePeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(weatherTimePeriod.name)
        }

        // writeStringList marks a null list so that createStringArrayList returns null, while an
        // empty list comes back as an empty list.
        out.writeStringList(areaIds)
        out.writeStringList(storeIds)

        // channel is read back with a plain readString, so null survives the round trip.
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

        // A nullable Int also gets a presence flag, which keeps 0 distinct from null. For example,
        // discount_rate 0 writes 1 then 0 and reads back as 0, while null writes only 0.
        if (discount_rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discount_rate)
        }

        if (maxProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxProduct)
        }

        if (nextAvailableDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextAvailableDays)
        }

        // isTaxExcluded produces the same flag-then-value layout by a different route. The flag 1
        // is written only when the value is non-null, and the final int is written in every case.
        // Null therefore leaves a single 0, true writes 1 then 1, and false writes 1 then 0, all
        // of which the reader's last pair of reads handles.
        var isTaxExcludedInt = 0
        if (isTaxExcluded != null) {
            out.writeInt(1)
            if (isTaxExcluded) {
                isTaxExcludedInt = 1
            }
        }
        // This is the last value in the parcel, so any new field must be written after it and read
        // after it.
        out.writeInt(isTaxExcludedInt)
    }
}
