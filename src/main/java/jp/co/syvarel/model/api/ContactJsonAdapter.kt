/*
 * Reads and writes Contact JSON that has three required fields and three optional nullable ones.
 * fromJson rejects null or absent values for brandId, content and isRequestAnswer, and it tracks
 * the optional keys it meets in a bitmask. Once the object is consumed and the required fields are
 * checked, it calls the primary constructor if all optional keys appeared. Otherwise it calls the
 * cached reflective default-argument constructor. toJson emits the six keys in declaration order
 * through the same delegate adapters.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Contact].
 */
internal class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {
    @Volatile
    private var constructorRef: Constructor<Contact>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandId", "content", "isRequestAnswer", "id", "name", "email"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "brandId"
    )
    /**
     * Resolved for the primitive boolean type, which matches the non-null isRequestAnswer
     * parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isRequestAnswer"
    )
    /**
     * Shares the String type with stringAdapter but is typed as nullable, so optional fields can
     * hold a JSON null without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): Contact {
        reader.beginObject()
        // Each cleared bit marks an optional parameter that was read from the JSON.
        var mask = -1
        var brandId: String? = null
        var content: String? = null
        var isRequestAnswer: Boolean? = null
        var id: String? = null
        var name: String? = null
        var email: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null)
                        throw Util.unexpectedNull("brandId", "brandId", reader)
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null)
                        throw Util.unexpectedNull("content", "content", reader)
                }

                2 -> {
                    isRequestAnswer = booleanAdapter.fromJson(reader)
                    if (isRequestAnswer == null)
                        throw Util.unexpectedNull("isRequestAnswer", "isRequestAnswer", reader)
                }

                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Bits 3 to 5 follow the parameter positions of id, name and email. Bits 0 to
                    // 2 are never cleared, because the required parameters have no defaults and
                    // the default-argument constructor does not consult those bits.
                    mask = mask and 8.inv()
                }

                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The required-field checks run before the mask is examined, so a missing brandId fails
        // even when every optional key is present.
        reader.endObject()
        if (brandId == null)
            throw Util.missingProperty("brandId", "brandId", reader)
        if (content == null)
            throw Util.missingProperty("content", "content", reader)
        if (isRequestAnswer == null)
            throw Util.missingProperty("isRequestAnswer", "isRequestAnswer", reader)

        // All optional parameters present: call the primary constructor, else the one that fills in defaults.
        if (mask == -57) {
            // -57 is -1 with bits 3, 4 and 5 cleared (8 + 16 + 32 = 56 subtracted). For example,
            // JSON with only the required keys leaves the mask at -1 and goes to the reflective
            // branch.
            return Contact(
                brandId,
                content,
                isRequestAnswer,
                id,
                name,
                email
            )
        } else {
            // This is the synthetic constructor signature: the six parameters, the int mask, and
            // then the marker, which is passed as null below. newInstance unboxes isRequestAnswer
            // for the primitive boolean slot.
            val localConstructor: Constructor<Contact> = this.constructorRef
                ?: Contact::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                brandId,
                content,
                isRequestAnswer,
                id,
                name,
                email,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("brandId")
            stringAdapter.toJson(writer, value.brandId)
            writer.name("content")
            stringAdapter.toJson(writer, value.content)
            writer.name("isRequestAnswer")
            booleanAdapter.toJson(writer, value.isRequestAnswer)
            writer.name("id")
            nullableStringAdapter.toJson(writer, value.id)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value.name)
            writer.name("email")
            nullableStringAdapter.toJson(writer, value.email)
            writer.endObject()
        }
    }

    /**
     * 29 is exactly the length of GeneratedJsonAdapter(Contact).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Contact").append(')')
    }

}
