/*
 * Reads and writes BrandNumberResponse as a JSON object whose only recognized key is count. The
 * nested value goes to the ResultNumberProperties adapter obtained from Moshi. fromJson skips
 * every other key along with its value and requires count, and toJson writes only that key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandNumberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrandNumberResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")
    private val resultNumberPropertiesAdapter: JsonAdapter<ResultNumberProperties> =
            moshi.adapter(ResultNumberProperties::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(BrandNumberResponse)"

    override fun fromJson(reader: JsonReader): BrandNumberResponse {
        var count: ResultNumberProperties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under count throws here, and a missing count throws after the object
                // closes. If count repeats, the last value is kept.
                0 -> count = resultNumberPropertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrandNumberResponse(
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandNumberResponse?) {
        // A null value_ is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        resultNumberPropertiesAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
