package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

class BrandColorJsonAdapter(moshi: Moshi) : JsonAdapter<BrandColor>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf<String>("main_color", "gradient_from_color",
        "gradient_to_color"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mainColor")

    override fun toString(): String {
        // Capacity 32 = 21 for "GeneratedJsonAdapter(" + 10 for "BrandColor" + 1 for ')'.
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
        reader.b()
        while (reader.r()) {
            // Branch numbers are positions in options: 0 main_color, 1 gradient_from_color, 2
            // gradient_to_color. Reordering options means renumbering these branches.
            when (reader.X(options)) {
                -1 -> {
                    reader.Z()
                    reader.a0()
                }
                0 -> {
                    mainColor = stringAdapter.fromJson(reader)
                    // A key present with a null value fails here, inside the loop. A repeated key
                    // keeps its last value.
                    if (mainColor == null) {
                        throw Util.n("mainColor", "main_color", reader)
                    }
                }
                1 -> {
                    gradientFromColor = stringAdapter.fromJson(reader)
                    if (gradientFromColor == null) {
                        throw Util.n("gradientFromColor", "gradient_from_color", reader)
                    }
                }
                2 -> {
                    gradientToColor = stringAdapter.fromJson(reader)
                    if (gradientToColor == null) {
                        throw Util.n("gradientToColor", "gradient_to_color", reader)
                    }
                }
            }
        }
        reader.h()
        // A field still null here never appeared, because a null value would already have thrown.
        // Every field is required.
        return BrandColor(
                mainColor ?: throw Util.h("mainColor", "main_color", reader),
                gradientFromColor ?: throw Util.h("gradientFromColor", "gradient_from_color",
                reader),
                gradientToColor ?: throw Util.h("gradientToColor", "gradient_to_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.s("main_color")
        stringAdapter.toJson(writer, value_.mainColor)
        writer.s("gradient_from_color")
        stringAdapter.toJson(writer, value_.gradientFromColor)
        writer.s("gradient_to_color")
        stringAdapter.toJson(writer, value_.gradientToColor)
        writer.p()
    }
}
