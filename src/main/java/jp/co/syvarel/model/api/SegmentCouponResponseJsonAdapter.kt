/*
 * Converts SegmentCouponResponse to and from a JSON object whose keys match the property names.
 * fromJson walks the object once, matching each key against the options table and filling a local
 * per field. After endObject it checks that all four fields were seen before building the object.
 * toJson writes the same four keys in declaration order through one shared String adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentCouponResponseJsonAdapter(moshi:Moshi): JsonAdapter<SegmentCouponResponse>(){

    /**
     * Key order here fixes the index selectName returns (userId is 0, expiredDate is 3), so the
     * when branches below depend on it.
     */
    private val options = JsonReader.Options.of("userId", "couponId", "informationId", "expiredDate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): SegmentCouponResponse? {
        reader.beginObject()

        var userId: String? = null
        var couponId: String? = null
        var informationId: String? = null
        var expiredDate: String? = null

        while (reader.hasNext()) {
            val selectedCaseLabel = reader.selectName(options)
            when (selectedCaseLabel) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = this.stringAdapter.fromJson(reader)
                    // A key present with JSON null fails at once, while a key left out is caught
                    // later by missingProperty, so the two cases give different errors.
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                1 -> {
                    couponId = this.stringAdapter.fromJson(reader)
                    if (couponId == null) {
                        throw Util.unexpectedNull("couponId", "couponId", reader)
                    }
                }
                2 -> {
                    informationId = this.stringAdapter.fromJson(reader)
                    if (informationId == null) {
                        throw Util.unexpectedNull("informationId", "informationId", reader)
                    }
                }
                3 -> {
                    expiredDate = this.stringAdapter.fromJson(reader)
                    if (expiredDate == null) {
                        throw Util.unexpectedNull("expiredDate", "expiredDate", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached only after the whole object is read; a repeated key keeps its last value, and
        // the first absent field in this order is the one reported.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (couponId == null) {
            throw Util.missingProperty("couponId", "couponId", reader)
        }
        if (informationId == null) {
            throw Util.missingProperty("informationId", "informationId", reader)
        }

        if (expiredDate == null) {
            throw Util.missingProperty("expiredDate", "expiredDate", reader)
        }
        return SegmentCouponResponse(userId as String, couponId as String, informationId as String,
                expiredDate as String)
    }

    override fun toJson(writer: JsonWriter, value_: SegmentCouponResponse?) {
        // Null input is rejected rather than written as JSON null; a caller that needs null must
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("couponId")
        this.stringAdapter.toJson(writer, value_.couponId)
        writer.name("informationId")
        this.stringAdapter.toJson(writer, value_.informationId)
        writer.name("expiredDate")
        this.stringAdapter.toJson(writer, value_.expiredDate)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43).run{
            append("GeneratedJsonAdapter(SegmentCouponResponse)")
            toString()
        }
    }
}
