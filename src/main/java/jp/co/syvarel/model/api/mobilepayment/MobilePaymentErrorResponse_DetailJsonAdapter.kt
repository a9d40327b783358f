/*
 * Converts between a JSON error detail object with the keys loc, msg and type and
 * MobilePaymentErrorResponse.Detail. fromJson walks the object's keys once and matches each
 * against the options table. It reads every value through one shared String adapter. Only after
 * the object is closed does it check that all three fields were seen. toJson writes the same three
 * keys back in a fixed order, and both directions treat every field as required and non-null.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobilePaymentErrorResponse_DetailJsonAdapter(moshi: Moshi) : JsonAdapter<MobilePaymentErrorResponse.Detail>() {

    /**
     * The index of each name is what the when branches in fromJson match on (0 is loc, 1 is msg, 2
     * is type), so reordering this list without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loc", "msg", "type")

    /**
     * One adapter serves all three fields because each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): MobilePaymentErrorResponse.Detail? {
        reader.beginObject()
        var location: String? = null
        var message: String? = null
        var errorType: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. Skipping both the name and the
            // value lets unknown keys pass without failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws, and the error names both the Kotlin property and
                    // the JSON key. If a key appears twice, the later value overwrites the earlier
                    // one.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "loc", reader
                    )
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "msg", reader
                    )
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorType",
                        "type", reader
                    )
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed first, and the first
        // absent field in loc, msg, type order is the one reported.
        if (location == null) {
            throw Util.missingProperty("location", "loc", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "msg", reader)
        }
        if (errorType == null) {
            throw Util.missingProperty("errorType", "type", reader)
        }
        return MobilePaymentErrorResponse.Detail(location, message, errorType)
    }

    override fun toJson(writer: JsonWriter, value: MobilePaymentErrorResponse.Detail?) {
        // Only non-null values are written; a null has to go through a nullSafe wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loc")
        stringAdapter.toJson(writer, value.location)
        writer.name("msg")
        stringAdapter.toJson(writer, value.message)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 55 equals the length of the result,
        // GeneratedJsonAdapter(MobilePaymentErrorResponse.Detail): 21 + 33 + 1 characters.
        return buildString(55) {
            append("GeneratedJsonAdapter(")
            append("MobilePaymentErrorResponse.Detail")
            append(')')
        }
    }
}
