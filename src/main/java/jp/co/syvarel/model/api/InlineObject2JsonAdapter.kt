/*
 * Reads and writes InlineObject2 JSON with its optional token. fromJson notes in a bit mask
 * whether the token key appeared. If it did, the primary constructor is called. Otherwise the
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
class InlineObject2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject2>() {
    @Volatile
    private var constructorRef: Constructor<InlineObject2>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): InlineObject2 {
        var token: String? = null
        // Bit 0 is cleared once the property was read; a set bit means "use the default value".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and stored, and it still counts as present for the
                    // mask.
                    token = nullableStringAdapter.fromJson(reader)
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
        // -2 means bit 0 was cleared, so the token key was read; {} keeps -1 and goes to the
        // reflective path.
        if (mask0 == -2) {
            return InlineObject2(
                    token = token
            )
        } else {
            // The parameter types (String, Int mask, marker) must match the synthetic constructor;
            // the lookup runs once and is kept in constructorRef.
            val localConstructor: Constructor<InlineObject2> = this.constructorRef
                    ?: InlineObject2::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(token, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        // Whether a null token is written as null or its key is dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * 35 = 21 for the prefix + 13 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InlineObject2").append(')')
    }
}
