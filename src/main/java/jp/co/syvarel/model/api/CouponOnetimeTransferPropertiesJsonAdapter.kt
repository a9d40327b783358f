/*
 * Converts CouponOnetimeTransferProperties to and from a JSON object with Moshi, using one shared
 * string adapter for both fields. fromJson accepts the two keys in any order and skips others,
 * then throws if either key is missing. toJson writes userId first, then guestId.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponOnetimeTransferPropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponOnetimeTransferProperties>() {
    /**
     * Index 0 maps to userId and 1 to guestId in the when branches.
     */
    private val options = JsonReader.Options.of("userId", "guestId")
    /**
     * This one string adapter serves both fields, since both are non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(CouponOnetimeTransferProperties)"

    override fun fromJson(reader: JsonReader): CouponOnetimeTransferProperties {
        var userId: String? = null
        var guestId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                // An explicit JSON null for guestId fails here, before the object is built.
                1 -> guestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guestId", "guestId", reader)
                -1 -> {
                    // Extra keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object throws missingProperty; userId is checked before guestId.
        return CouponOnetimeTransferProperties(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            guestId = guestId ?: throw Util.missingProperty("guestId", "guestId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponOnetimeTransferProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("guestId")
        stringAdapter.toJson(writer, value_.guestId)
        writer.endObject()
    }
}
