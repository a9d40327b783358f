/*
 * Reads and writes BrandColor as a JSON object with three required string keys using Moshi.
 * fromJson stores each value in a local as its key appears. It fails at once on an explicit null,
 * and fails on any key still missing once the object ends. toJson writes all three keys in a fixed
 * order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandColorJsonAdapter(moshi: Moshi) : JsonAdapter<BrandColor>() {
    /**
     * selectName returns this list's index for a key, 0 to 2, or -1 for any other key; the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf<String>("main_color", "gradient_from_color",
        "gradient_to_color"))

    /**
     * One string adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mainColor")

    override fun toString(): String {
        return StringBuilder(32)
            .run {
                append("GeneratedJsonAdapter(").append("BrandColor")
                append(')')
            }.toString()
    }

    override fun fromJson(reader: JsonReader): BrandColor {
        var mainColor: String? = null
        var gradientFromColor: String? = null
        var gradientToColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value of an unknown key, nested content
                    // included, leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mainColor = stringAdapter.fromJson(reader)
                    // An explicit null throws a JsonDataException naming the property and its JSON
                    // key. A repeated key just overwrites the earlier value.
                    if (mainColor == null) {
                        throw Util.unexpectedNull("mainColor", "main_color", reader)
                    }
                }
                1 -> {
                    gradientFromColor = stringAdapter.fromJson(reader)
                    if (gradientFromColor == null) {
                        throw Util.unexpectedNull("gradientFromColor", "gradient_from_color", reader)
                    }
                }
                2 -> {
                    gradientToColor = stringAdapter.fromJson(reader)
                    if (gradientToColor == null) {
                        throw Util.unexpectedNull("gradientToColor", "gradient_to_color", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so for {"main_color":"#fff"} the error names
        // gradient_from_color even when gradient_to_color is also absent.
        return BrandColor(
                mainColor ?: throw Util.missingProperty("mainColor", "main_color", reader),
                gradientFromColor ?: throw Util.missingProperty("gradientFromColor", "gradient_from_color",
                reader),
                gradientToColor ?: throw Util.missingProperty("gradientToColor", "gradient_to_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandColor?) {
        // A null value is rejected here; a caller that must handle null has to use the nullSafe
        // wrapper, which writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main_color")
        stringAdapter.toJson(writer, value_.mainColor)
        writer.name("gradient_from_color")
        stringAdapter.toJson(writer, value_.gradientFromColor)
        writer.name("gradient_to_color")
        stringAdapter.toJson(writer, value_.gradientToColor)
        writer.endObject()
    }
}
