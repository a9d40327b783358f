/*
 * Converts CouponSegmentResponse to and from JSON with Moshi. The single "segmentCoupons" property
 * is required and has no default. So fromJson needs no bit mask or reflection: it reads the list,
 * rejects a null value and rejects a missing key, then calls the constructor directly. toJson
 * writes the one key through the same list adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponSegmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponSegmentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "segmentCoupons"
    )

    /**
     * The list type is non-null here, unlike the nullable list adapter in
     * CouponResponseJsonAdapter, because null is rejected in fromJson.
     */
    private val listOfSegmentCouponResponseAdapter: JsonAdapter<List<SegmentCouponResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SegmentCouponResponse::class.java),
        emptySet(), "segmentCoupons")

    override fun fromJson(reader: JsonReader): CouponSegmentResponse? {
        reader.beginObject()

        var segmentCoupons: List<SegmentCouponResponse>? = null
        // If the key appears more than once, the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, at the reader's
                    // current path.
                    segmentCoupons = listOfSegmentCouponResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentCoupons", "segmentCoupons", reader)
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the local is still null, and missingProperty reports the
        // absent property.
        return CouponSegmentResponse(segmentCoupons ?: throw Util.missingProperty("segmentCoupons", "segmentCoupons", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CouponSegmentResponse?) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("segmentCoupons")
        listOfSegmentCouponResponseAdapter.toJson(writer, value_.segmentCoupons)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(CouponSegmentResponse)") }
    }
}
