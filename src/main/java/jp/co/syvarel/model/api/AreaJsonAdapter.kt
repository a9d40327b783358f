/*
 * Converts between JSON objects and Area by walking the object's names once. Each known key goes
 * to a per-type delegate adapter, and unknown keys are skipped. Required fields are kept in local
 * variables and checked only after the object ends, while a bit mask records which optional keys
 * appeared. That mask decides whether the result is built with the normal constructor or with the
 * synthetic defaults constructor, which is found by reflection and cached for later calls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
    /**
     * The position of each key here is the number selectName returns in fromJson, so reordering
     * keys means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "prefecture",
        "location", "city", "amedas_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
        emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")

    @Volatile
    private var constructorRef: Constructor<Area>? = null
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Area").append(')') }

    override fun fromJson(reader: JsonReader): Area {
        var id: String? = null
        var name: String? = null
        var prefecture: String? = null
        var location: Location? = null
        var city: String? = null
        var amedasId: String? = null
        // Starts with every bit set; bit 4 stands for city and bit 5 for amedas_id. Each is
        // cleared when its key is read, even with a JSON null value, so a bit still set later
        // means use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key present with JSON null fails here at once, while a key that never
                // appears is caught only after the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> prefecture = stringAdapter.fromJson(reader) ?: throw unexpectedNull("prefecture",
                    "prefecture", reader)
                3 -> location = locationAdapter.fromJson(reader) ?: throw unexpectedNull("location", "location",
                    reader)
                4 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    amedasId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, meaning both optional keys appeared.
        // Example: JSON with city but no amedas_id leaves mask at 0xffffffef, so bit 5 stays set
        // and the defaults constructor gives amedasId its default null.
        return if (mask == 0xffffffcf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Area(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                prefecture = prefecture ?: throw missingProperty("prefecture", "prefecture", reader),
                location = location ?: throw missingProperty("location", "location", reader),
                city = city,
                amedasId = amedasId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH_ON_OVERRIDE")
            val localConstructor: Constructor<Area> = this.constructorRef ?:
            Area::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Location::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow Area's parameter order, then the mask and a null marker, matching
            // the signature passed to getDeclaredConstructor; required fields are still checked
            // before the call.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                prefecture ?: throw missingProperty("prefecture", "prefecture", reader),
                location ?: throw missingProperty("location", "location", reader),
                city,
                amedasId,
                mask,
                null
            )
        }
    }

    /**
     * All six names are written in a fixed order; a null city or amedas_id appears only if the
     * writer serializes nulls, since Moshi otherwise drops a name whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: Area?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("prefecture")
        stringAdapter.toJson(writer, value.prefecture)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("amedas_id")
        nullableStringAdapter.toJson(writer, value.amedasId)
        writer.endObject()
    }
}
