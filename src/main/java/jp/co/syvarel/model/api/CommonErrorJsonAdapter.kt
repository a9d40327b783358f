/*
 * Reads and writes CommonError JSON in which all five keys are optional and may be null. fromJson
 * records which keys appeared in a bitmask, with one bit per parameter in constructor order. If
 * all five were seen, it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef, so that absent
 * keys take their declared defaults. toJson passes every property through the nullable string
 * adapter under its JSON key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [CommonError].
 */
internal class CommonErrorJsonAdapter(moshi: Moshi) : JsonAdapter<CommonError>() {
    @Volatile
    private var constructorRef: Constructor<CommonError>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code_customized", "messages_customized", "origin_response_customized", "status", "description"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "codeCustomized"
    )

    override fun fromJson(reader: JsonReader): CommonError {
        reader.beginObject()
        // Each cleared bit marks a parameter that was read from the JSON.
        var mask = -1
        var codeCustomized: String? = null
        var messagesCustomized: String? = null
        var originResponseCustomized: String? = null
        var statusCode: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codeCustomized = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null and an absent key both
                    // end as null only because every default here is null.
                    mask = mask and 1.inv()
                }

                1 -> {
                    messagesCustomized = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    originResponseCustomized = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    statusCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Worked value: with all five keys read, -1 with bits 0 to 4 cleared is -32. An object
        // carrying only status clears bit 3 alone, which leaves -9 and takes the reflective path.
        reader.endObject()
        // All parameters present: call the primary constructor, else the one that fills in defaults.
        if (mask == -32) {
            return CommonError(
                codeCustomized,
                messagesCustomized,
                originResponseCustomized,
                statusCode,
                description,
            )
        } else {
            // The parameter list mirrors the synthetic constructor: the five strings, the int
            // mask, and then the marker type, which is passed as null in the call below.
            val localConstructor: Constructor<CommonError> = this.constructorRef
                ?: CommonError::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                codeCustomized,
                messagesCustomized,
                originResponseCustomized,
                statusCode,
                description,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommonError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code_customized")
            nullableStringAdapter.toJson(writer, value.codeCustomized)

            writer.name("messages_customized")
            nullableStringAdapter.toJson(writer, value.messagesCustomized)

            writer.name("origin_response_customized")
            nullableStringAdapter.toJson(writer, value.originResponseCustomized)

            writer.name("status")
            nullableStringAdapter.toJson(writer, value.statusCode)

            writer.name("description")
            nullableStringAdapter.toJson(writer, value.description)

            writer.endObject()
        }
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(CommonError).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CommonError").append(')')
    }

}
