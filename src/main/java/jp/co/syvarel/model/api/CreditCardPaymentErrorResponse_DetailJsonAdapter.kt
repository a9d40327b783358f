/*
 * Reads and writes CreditCardPaymentErrorResponse.Detail as a JSON object whose keys loc, msg and
 * type map to location, message and errorType. One String adapter, obtained from Moshi at
 * construction, handles all three values in both directions. While fromJson scans the object it
 * keeps each value in a nullable local, and it builds Detail only after endObject. A key that is
 * absent and a key whose value is null are therefore reported by different errors.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardPaymentErrorResponse_DetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardPaymentErrorResponse.Detail>() {
    /**
     * Each name's position in this list is the number selectName returns in fromJson: 0 is loc, 1
     * is msg and 2 is type. Reordering the names without changing the branches would swap fields.
     */
    private val options = JsonReader.Options.of("loc", "msg", "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): CreditCardPaymentErrorResponse.Detail {
        var location: String? = null
        var message: String? = null
        var errorType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under a known key fails at once with unexpectedNull, which names
                // both the property and the JSON key.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "loc", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "msg", reader)
                2 -> errorType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorType", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so the reader moves past the whole unknown pair. For
                    // example, {"loc":"a","x":1,"msg":"b","type":"c"} reads loc, drops x and its
                    // 1, then goes on to msg.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, and missingProperty is raised here.
        // Duplicate keys are not rejected, and the last value read wins.
        val result = CreditCardPaymentErrorResponse.Detail(
            location = location ?: throw Util.missingProperty("location", "loc", reader),
            message = message ?: throw Util.missingProperty("message", "msg", reader),
            errorType = errorType ?: throw Util.missingProperty("errorType", "type", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: CreditCardPaymentErrorResponse.Detail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order loc, msg, type, whatever order they were read in.
        writer.beginObject()
        writer.name("loc")
        stringAdapter.toJson(writer, value.location)
        writer.name("msg")
        stringAdapter.toJson(writer, value.message)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("CreditCardPaymentErrorResponse.Detail").append(')')
    }
}
