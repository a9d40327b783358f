/*
 * Converts between the JSON object of a splash entry and the Splash model for Moshi, mapping
 * snake_case keys to the five constructor properties. fromJson reads keys in any order into local
 * nullables and builds Splash only after the object is closed, so every property must appear with
 * a non-null value. toJson writes all five keys in a fixed order. The String and LocalDateTime
 * adapters come from the Moshi instance passed in, so the date format is decided by whatever
 * LocalDateTime adapter that instance provides.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import org.threeten.bp.LocalDateTime

class SplashJsonAdapter(moshi: Moshi) : JsonAdapter<Splash>() {
    /**
     * The position of each name here is the index that selectName returns, and that index picks
     * the matching when branch in fromJson.
     */
    private val options = JsonReader.Options.of("id", "brand_id", "start_date", "end_date", "image_url")
    /**
     * One String adapter serves id, brandId and imageUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val localDateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): Splash {
        reader.beginObject()
        var id: String? = null
        var brandId: String? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed, whose
            // name and value are then skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter, such as for an explicit JSON null, throws at once
                // rather than waiting for the missing-property check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brand_id", reader)
                2 -> startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "start_date", reader)
                3 -> endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws an error naming both the
        // Kotlin property and the JSON key; for example, an object without end_date fails on
        // endDate.
        return Splash(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        )
    }

    /**
     * Rejects a null value up front; writing nullable values is left to the nullSafe() wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: Splash?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * Capacity 28 is exact: 21 characters for the prefix, 6 for Splash and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
            StringBuilder(28).apply { append("GeneratedJsonAdapter("); append("Splash"); append(')') }.toString()
}
