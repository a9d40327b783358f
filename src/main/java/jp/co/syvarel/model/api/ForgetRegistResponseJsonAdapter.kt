/*
 * Converts ForgetRegistResponse to and from JSON. The nested remind object is handed to whatever
 * adapter Moshi supplies for ForgetRegistProperties. fromJson accepts only the remind name, skips
 * every other name and tracks remind in a one-bit mask. toJson writes the remind name and passes
 * the nested value on.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForgetRegistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgetRegistResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("remind")


    /**
     * Resolved at construction, so the given Moshi must be able to adapt ForgetRegistProperties.
     */
    private val nullableForgetRegistPropertiesAdapter: JsonAdapter<ForgetRegistProperties?> =
            moshi.adapter(ForgetRegistProperties::class.java, emptySet(), "remind")

    @Volatile
    private var constructorRef: Constructor<ForgetRegistResponse>? = null

    override fun fromJson(reader: JsonReader): ForgetRegistResponse {
        var remind: ForgetRegistProperties? = null
        // One bit per property, cleared once the property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    remind = nullableForgetRegistPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so remind appeared, even as JSON null. An object without
        // remind keeps -1 and goes through the reflective constructor.
        if (mask0 == -2) {
            return ForgetRegistResponse(
                    remind = remind
                    )
        } else {
            // Missing properties are filled in by the default-arguments constructor.
            val localConstructor: Constructor<ForgetRegistResponse> = this.constructorRef
                    ?: ForgetRegistResponse::class.java.getDeclaredConstructor(ForgetRegistProperties::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Mask -1 marks remind as absent, so the constructor uses its default; the final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                    remind,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: ForgetRegistResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remind")
        // A null remind is not rejected here; the nested adapter decides how to write it.
        nullableForgetRegistPropertiesAdapter.toJson(writer, value!!.remind)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ForgetRegistResponse")
            append(')')
        }
}
