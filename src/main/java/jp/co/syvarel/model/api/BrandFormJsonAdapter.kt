/*
 * Reads and writes BrandForm as a JSON object with the keys user_id and brand, using Moshi. Both
 * fields are strings, so one String adapter serves both. fromJson accepts the keys in any order
 * and skips unknown keys along with their nested values. Both keys are required, and toJson always
 * writes user_id first, then brand.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandFormJsonAdapter(moshi: Moshi) : JsonAdapter<BrandForm>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("user_id", "brand")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(BrandForm)"

    override fun fromJson(reader: JsonReader): BrandForm {
        var userId: String? = null
        var brand: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null throws unexpectedNull at once. If a key repeats,
                // the later value overwrites the earlier one.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                        "brand", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the whole object throws here, and user_id is checked before brand.
        return BrandForm(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandForm?) {
        // A null BrandForm is refused; callers that need null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }
}
