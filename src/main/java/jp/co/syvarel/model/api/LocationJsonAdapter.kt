/*
 * Converts Location to and from a JSON object with "latitude" and "longitude" number fields, and
 * one Moshi Double adapter handles both numbers. Reading throws if either field is JSON null or
 * absent, and any other field is skipped. Writing needs a non-null value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * The order of these names fixes the indices that selectName returns: 0 for latitude, 1 for
     * longitude and -1 for any other name.
     */
    private val options = JsonReader.Options.of("latitude", "longitude")

    /**
     * One adapter serves both coordinates because both are primitive doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Location? {
        // A null here means the field has not been seen yet, so a null left after the loop marks a
        // missing field.
        var `latitude`: Double? = null
        var `longitude`: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `latitude` = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                            "latitude", reader)
                }
                1 -> {
                    `longitude` = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                            "longitude", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a name appears twice, the last value wins. An absent field throws missingProperty,
        // which reports the reader's current path.
        return Location(
            `latitude` ?: throw Util.missingProperty("latitude", "latitude", reader),
            `longitude` ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Null input is refused rather than written as JSON null. Wrapping this adapter with
        // nullSafe handles null before it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }
}
