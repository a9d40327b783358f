/*
 * Reads and writes a JSON object whose only required key is userbase, with its value handled by
 * the adapter Moshi supplies for Unsubscribe. fromJson walks the keys, keeps the last userbase
 * value seen and skips every other key. toJson writes that single key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnsubscribeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnsubscribeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userbase")

    private val unsubscribeAdapter: JsonAdapter<Unsubscribe> =
            moshi.adapter(Unsubscribe::class.java, emptySet(), "userbase")

    /**
     * 41 is the exact length: 21 prefix characters, 19 for UnsubscribeResponse and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UnsubscribeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UnsubscribeResponse {
        reader.beginObject()
        var userBase: Unsubscribe? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for userbase throws JsonDataException here through
                // unexpectedNull. A missing key is caught after the loop by missingProperty, which
                // throws the same exception type.
                0 -> userBase = unsubscribeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userbase", "userbase", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnsubscribeResponse(
            userbase = userBase ?: throw Util.missingProperty("userbase", "userbase", reader)
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. userbase is non-null, so the object
     * always carries that one key.
     */
    override fun toJson(writer: JsonWriter, value_: UnsubscribeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("userbase")
        unsubscribeAdapter.toJson(writer, value_.userbase)
        writer.endObject()
    }
}
