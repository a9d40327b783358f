/*
 * Converts CouponOnetimeResponse to and from JSON with Moshi, reading a single required
 * usedCoupons array. fromJson ignores any other keys and throws if usedCoupons is absent or null.
 * toJson writes an object holding just that key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponOnetimeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponOnetimeResponse>() {
    private val options = JsonReader.Options.of("usedCoupons")
    /**
     * The element type UsedCouponResponse is passed through Types so Moshi supplies a list adapter
     * that parses each element with its own adapter.
     */
    private val listOfUsedCouponResponseAdapter = moshi.adapter<List<UsedCouponResponse>>(Types.newParameterizedType(List::class.java, UsedCouponResponse::class.java), emptySet(), "usedCoupons")

    override fun toString(): String = "GeneratedJsonAdapter(CouponOnetimeResponse)"

    override fun fromJson(reader: JsonReader): CouponOnetimeResponse {
        var usedCoupons: List<UsedCouponResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws unexpectedNull; an empty array yields an empty
                // list.
                0 -> usedCoupons = listOfUsedCouponResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCoupons", "usedCoupons", reader)
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If usedCoupons never appeared in the object, missingProperty is thrown here.
        return CouponOnetimeResponse(
            usedCoupons = usedCoupons ?: throw Util.missingProperty("usedCoupons", "usedCoupons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponOnetimeResponse?) {
        if (value_ == null) {
            // The value must be non-null; nullSafe() is the way to support null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usedCoupons")
        listOfUsedCouponResponseAdapter.toJson(writer, value_.usedCoupons)
        writer.endObject()
    }
}
