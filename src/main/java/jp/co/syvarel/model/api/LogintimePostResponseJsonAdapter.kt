/*
 * Converts between LogintimePostResponse and a JSON object whose one required key is "userbase",
 * handing the nested value to the Moshi adapter for LogintimePostProperties. fromJson rejects a
 * "userbase" that is null and one that is absent, and skips any other key. toJson writes the
 * single key from a non-null value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogintimePostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogintimePostResponse>() {
    /**
     * Option index 0 is "userbase"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userbase")
    private val logintimePostPropertiesAdapter: JsonAdapter<LogintimePostProperties> =
        moshi.adapter(LogintimePostProperties::class.java, emptySet(), "userbase")

    override fun fromJson(reader: JsonReader): LogintimePostResponse {
        reader.beginObject()
        var userbase: LogintimePostProperties? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, naming both the property and its JSON key.
                0 -> userbase =
                    logintimePostPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userbase", "userbase", reader)
                -1 -> {
                    // Both the name and the value must be skipped to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null at this point means the key never appeared, so it is reported as a missing
        // property rather than as a null one.
        return LogintimePostResponse(
            userbase = userbase ?: throw Util.missingProperty("userbase", "userbase", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LogintimePostResponse?) {
        // Moshi's nullSafe() wrapper deals with null before this adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userbase")
        logintimePostPropertiesAdapter.toJson(writer, value.userbase)
        writer.endObject()
    }

    /**
     * The capacity of 43 is 21 prefix characters, plus 21 for the type name, plus one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("LogintimePostResponse")
        append(')')
    }
}
