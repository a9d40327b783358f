/*
 * Reads and writes InlineObject JSON with its optional app_id. fromJson notes in a bit mask
 * whether the app_id key appeared. If it did, the primary constructor is called. Otherwise the
 * Kotlin default-arguments constructor is found by reflection, cached and given the mask, so the
 * declared default applies.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

@Suppress("unused")
class InlineObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject>() {
    @Volatile
    private var constructorRef: Constructor<InlineObject>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("app_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appId")

    override fun fromJson(reader: JsonReader): InlineObject {
        var appId: String? = null
        // Bit 0 is cleared once the property was read; a set bit means "use the default value".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and stored, and it still counts as present for the
                    // mask.
                    appId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the app_id key was read; {} keeps -1 and goes to the
        // reflective path.
        if (mask0 == -2) {
            return InlineObject(
                    appId = appId
            )
        } else {
            // The parameter types (String, Int mask, marker) must match the synthetic constructor;
            // the lookup runs once and is kept in constructorRef.
            val localConstructor: Constructor<InlineObject> = this.constructorRef
                    ?: InlineObject::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(appId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_id")
        // Whether a null appId is written as null or its key is dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }

    /**
     * 34 = 21 for the prefix + 12 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("InlineObject").append(')')
    }
}
