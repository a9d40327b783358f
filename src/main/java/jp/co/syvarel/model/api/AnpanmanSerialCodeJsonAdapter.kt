/*
 * Reads and writes AnpanmanSerialCode as a JSON object with serial_code and set_date keys, both
 * through one nullable string adapter. fromJson tracks which keys it has seen in a bit mask. It
 * calls the two-argument constructor when both keys appeared, and otherwise the cached
 * default-arguments constructor.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanSerialCodeJsonAdapter(moshi: Moshi) : JsonAdapter<AnpanmanSerialCode>() {

    private val options = JsonReader.Options.of(
        "serial_code", "set_date"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "serialCode"
    )

    @Volatile
    private var constructorRef: Constructor<AnpanmanSerialCode>? = null

    override fun fromJson(reader: JsonReader): AnpanmanSerialCode {
        // Bit 0 is serial_code and bit 1 is set_date. A key holding JSON null still clears its
        // bit.
        var mask0 = -1
        var serialCode: String? = null
        var setDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serialCode = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000001.inv()
                }
                1 -> {
                    setDate = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were present.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            AnpanmanSerialCode(
                serialCode = serialCode,
                setDate = setDate
            )
        } else {
            // Example: if only serial_code is present, the mask is 0xFFFFFFFE, so setDate takes
            // its default. That default is null as declared in AnpanmanSerialCode, so the result
            // matches passing null.
            val localConstructor = this.constructorRef
                ?: AnpanmanSerialCode::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(serialCode, setDate, mask0, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: AnpanmanSerialCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serial_code")
        nullableStringAdapter.toJson(writer, value_.serialCode)
        writer.name("set_date")
        nullableStringAdapter.toJson(writer, value_.setDate)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(AnpanmanSerialCode)") }
    }
}
