/*
 * Converts LuxuryStatus to and from JSON. fromJson gathers the two keys while clearing their mask
 * bits, then builds the object directly if both were present, or through a cached default-filling
 * constructor otherwise. toJson always writes both keys.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class LuxuryStatusJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryStatus>() {

    /**
     * Indexes 0 and 1 here must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Holds the reflective constructor after first use; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LuxuryStatus>? = null

    override fun fromJson(reader: JsonReader): LuxuryStatus {
        reader.beginObject()
        // Every bit starts set, and each key read clears its own bit.
        var mask = -1
        var arg0: String? = null
        var arg1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than code and description are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    arg0 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys came in. If description is missing, bit
        // 1 stays set and the mask is -2.
        return if (mask == -4) {
            LuxuryStatus(arg0, arg1)
        } else {
            // Properties missing from the JSON take their defaults through the synthetic constructor
            val localConstructor: Constructor<LuxuryStatus> = constructorRef
                    ?: LuxuryStatus::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask marks which arguments take their declared null defaults, and the final null
            // fills the marker slot.
            localConstructor.newInstance(arg0, arg1, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, newValue: LuxuryStatus?) {
        when (newValue) {
            // Writing a null LuxuryStatus throws unless the adapter is wrapped with nullSafe.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("code")
                nullableStringAdapter.toJson(writer, newValue.code)
                writer.name("description")
                nullableStringAdapter.toJson(writer, newValue.description)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        // 34 is the exact length of the built string: 21 prefix characters, 12 for the name and 1
        // bracket.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("LuxuryStatus").append(')')
        return sb.toString()
    }
}
