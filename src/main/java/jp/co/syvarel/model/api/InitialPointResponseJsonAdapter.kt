/*
 * Reads and writes InitialPointResponse JSON while honouring its default value. fromJson records
 * in a bit mask which properties were seen. If all were seen, it calls the primary constructor.
 * Otherwise it calls the Kotlin default-arguments constructor through reflection and passes the
 * mask, so the default is filled in.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

@Suppress("unused")
class InitialPointResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitialPointResponse>() {
    @Volatile
    private var constructorRef: Constructor<InitialPointResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("is_received_point")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isReceivedPoint")

    override fun fromJson(reader: JsonReader): InitialPointResponse {
        // The variable starts at false only so it has a value to pass to the reflective call; when
        // the key is absent, the mask tells the constructor to use its own default instead.
        var isReceivedPoint: Boolean? = false
        // Bit 0 is cleared once the property was read; a set bit means "use the default value".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isReceivedPoint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReceivedPoint", "is_received_point", reader)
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
        // -2 is -1 with bit 0 cleared, meaning is_received_point was present. For example,
        // {"is_received_point":true} gives mask -2 and takes the direct call, while {} keeps mask
        // -1 and takes the reflective path.
        if (mask0 == -2) {
            return InitialPointResponse(
                    isReceivedPoint = isReceivedPoint as Boolean
            )
        } else {
            // The parameter types (Boolean, Int mask, DefaultConstructorMarker) must match the
            // synthetic constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<InitialPointResponse> = this.constructorRef
                    ?: InitialPointResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(isReceivedPoint, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InitialPointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_received_point")
        booleanAdapter.toJson(writer, value_.isReceivedPoint)
        writer.endObject()
    }

    /**
     * 42 = 21 for the prefix + 20 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InitialPointResponse").append(')')
    }
}
