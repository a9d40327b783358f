/*
 * Reads and writes the two-field StoreBusinessHour object for Moshi. fromJson collects key and
 * hour into local nullables while walking the object and ignores other keys. It constructs the
 * model after endObject and throws if either field is null or absent. toJson writes both fields in
 * a fixed order and refuses a null value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class StoreBusinessHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreBusinessHour>() {
    private val options = JsonReader.Options.of("key", "hour")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): StoreBusinessHour {
        reader.beginObject()
        var key: String? = null
        var hour: String? = null
        while (reader.hasNext()) {
            // Index 0 is key and 1 is hour, by their position in options; -1 marks an unlisted
            // name, which is skipped along with its value, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> hour = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour", "hour", reader)
            }
        }
        reader.endObject()
        // Throws a missing-property error if a key never appeared; for example, {"key":"mon"}
        // fails on hour.
        return StoreBusinessHour(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                hour = hour ?: throw Util.missingProperty("hour", "hour", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreBusinessHour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("hour")
        stringAdapter.toJson(writer, value_.hour)
        writer.endObject()
    }

    /**
     * Capacity 39 is 21 for the prefix, 17 for StoreBusinessHour and 1 for the parenthesis.
     */
    override fun toString(): String =
            StringBuilder(39).apply { append("GeneratedJsonAdapter("); append("StoreBusinessHour"); append(')') }.toString()
}
