/*
 * Reads and writes BrandCouponCategoryDictionary as a JSON object with a required "brand_id"
 * string and a required "coupon_categories" array, using Moshi. The array goes through a list
 * adapter that Moshi builds for CouponCategoryWithOrder, so each element is handled by that type's
 * adapter. fromJson rejects a null or missing value for either key and ignores any other key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandCouponCategoryDictionaryJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrandCouponCategoryDictionary>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf<String>("brand_id", "coupon_categories")
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brandId")

    /**
     * Types.newParameterizedType builds the List<CouponCategoryWithOrder> type, so Moshi returns
     * an adapter for that element type rather than one for a raw List.
     */
    private val listOfCouponCategoryWithOrderAdapter: JsonAdapter<List<CouponCategoryWithOrder>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CouponCategoryWithOrder::class.java),
        emptySet(), "couponCategories")

    override fun toString(): String {
        return StringBuilder(51)
            .run {
                append("GeneratedJsonAdapter(").append("BrandCouponCategoryDictionary")
                append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): BrandCouponCategoryDictionary {
        var brandId: String? = null
        var couponCategories: List<CouponCategoryWithOrder>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, including any
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brand_id", reader)
                    }
                }
                1 -> {
                    // A null array throws immediately, while an empty array is accepted as an
                    // empty list.
                    couponCategories = listOfCouponCategoryWithOrderAdapter.fromJson(reader)
                    if (couponCategories == null) {
                        throw Util.unexpectedNull("couponCategories", "coupon_categories", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If both keys are absent, brand_id is the one reported, because it is checked first.
        return BrandCouponCategoryDictionary(
                brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                couponCategories ?: throw Util.missingProperty("couponCategories", "coupon_categories", reader)
	)
    }

    override fun toJson(writer: JsonWriter, value_: BrandCouponCategoryDictionary?) {
        // Writing null throws here; wrap the adapter with nullSafe to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("coupon_categories")
        listOfCouponCategoryWithOrderAdapter.toJson(writer, value_.couponCategories)
        writer.endObject()
    }
}
