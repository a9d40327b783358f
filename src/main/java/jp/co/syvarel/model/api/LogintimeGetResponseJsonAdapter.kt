/*
 * Maps LogintimeGetResponse to and from a JSON object whose single "logintime" field holds a
 * nested object. That nested object is passed to the Moshi adapter for LogintimeGetProperties.
 * Because the field is non-null, reading throws when it is absent or null, while any other name is
 * skipped.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogintimeGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogintimeGetResponse>() {

    private val options = JsonReader.Options.of("logintime")

    /**
     * Resolved from the Moshi instance, which supplies the generated adapter for
     * LogintimeGetProperties.
     */
    private val logintimeGetPropertiesAdapter: JsonAdapter<LogintimeGetProperties> =
            moshi.adapter(LogintimeGetProperties::class.java, emptySet(), "logintime")

    override fun fromJson(reader: JsonReader): LogintimeGetResponse? {
        var `logintime`: LogintimeGetProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the nested adapter is rejected here. An inner object that
                    // lacks some fields still parses, because every inner field defaults to null.
                    `logintime` = logintimeGetPropertiesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("logintime", "logintime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogintimeGetResponse(
            `logintime` ?: throw Util.missingProperty("logintime", "logintime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogintimeGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logintime")
        // The nested value is written as a full object through the same delegate that reads it.
        logintimeGetPropertiesAdapter.toJson(writer, value_.logintime)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LogintimeGetResponse").append(')')
    }
}
