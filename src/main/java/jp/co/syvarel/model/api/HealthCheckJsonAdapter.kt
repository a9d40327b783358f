/*
 * Converts HealthCheck to and from a JSON object with one "status" key, using Moshi's string
 * adapter. Reading matches each key against a prebuilt option list and skips unknown ones. The
 * object is built only after the closing brace has been consumed.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthCheckJsonAdapter(moshi: Moshi) : JsonAdapter<HealthCheck>() {
    /**
     * selectName returns the index into this list, so 0 means "status" and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): HealthCheck? {
        reader.beginObject()
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once, and a repeated key just overwrites the
                    // earlier value.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
            }
        }
        reader.endObject()
        return HealthCheck(status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HealthCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of "GeneratedJsonAdapter(HealthCheck)": 21 + 11 + 1.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("HealthCheck")
            append(')')
        }
    }
}
