/*
 * Converts SmilePointError to and from a JSON object with the keys error_code, message and
 * description, and reads and writes each of them through one shared nullable String adapter.
 * Reading collects the three values along with a presence mask. When every key appeared, it builds
 * the object directly; otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef. Writing emits all three keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "PropertyName")
class SmilePointErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmilePointError>() {
    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson: 0 is error_code, 1 is message and 2 is description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_code", "message", "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    /**
     * Looked up on the first read that lacks a key. It is volatile so a constructor cached by one
     * thread is seen by others, and concurrent first reads may each look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SmilePointError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SmilePointError)"

    override fun fromJson(reader: JsonReader): SmilePointError {
        reader.beginObject()
        var errorCode: String? = null
        var message: String? = null
        var description: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, so all three keys were seen. Example:
        // JSON holding only error_code and message leaves the mask at 0xfffffffc with bit 2 still
        // set, so description takes its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return SmilePointError(
                    errorCode = errorCode,
                    message = message,
                    description = description
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<SmilePointError> = this.constructorRef
                    ?: SmilePointError::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the values, then the mask whose set bits select
            // defaults, then a null marker.
            return localConstructor.newInstance(errorCode, message, description, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmilePointError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
