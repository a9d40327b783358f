/*
 * Converts BrandImage to and from a JSON object with the keys small_logo_url and
 * background_image_url, using Moshi. fromJson walks the keys in any order and reads each value
 * with one shared String adapter. It skips any other key together with its value. BrandImage is
 * built only after the object closes, and both keys are required. toJson writes the two keys back
 * under the same names in a fixed order. The derived url property is never read or written.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandImageJsonAdapter(moshi: Moshi) : JsonAdapter<BrandImage>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("small_logo_url", "background_image_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "smallLogoUrl")

    override fun toString(): String = "GeneratedJsonAdapter(BrandImage)"

    override fun fromJson(reader: JsonReader): BrandImage {
        var smallLogoUrl: String? = null
        var backgroundImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws unexpectedNull here. An absent
                // key throws missingProperty only after endObject. If a key repeats, the last
                // value wins.
                0 -> smallLogoUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("smallLogoUrl", "small_logo_url", reader)
                1 -> backgroundImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundImageUrl", "background_image_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrandImage(
                smallLogoUrl = smallLogoUrl ?: throw Util.missingProperty("smallLogoUrl",
                        "small_logo_url", reader),
                backgroundImageUrl = backgroundImageUrl
                        ?: throw Util.missingProperty("backgroundImageUrl", "background_image_url",
                                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandImage?) {
        // A null BrandImage is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small_logo_url")
        stringAdapter.toJson(writer, value_.smallLogoUrl)
        writer.name("background_image_url")
        stringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.endObject()
    }
}
