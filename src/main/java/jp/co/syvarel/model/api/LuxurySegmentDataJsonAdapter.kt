/*
 * Converts LuxurySegmentData to and from JSON. fromJson reads the object once, keeping each known
 * key's string in a local and clearing that key's bit in a mask. When every key appeared, it calls
 * the plain constructor; otherwise it calls a cached default-filling constructor. toJson writes
 * all seven keys in a fixed order. One shared nullable string adapter reads and writes every
 * field.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class LuxurySegmentDataJsonAdapter(moshi: Moshi) : JsonAdapter<LuxurySegmentData>() {

    /**
     * selectName returns a key's index in this list, so the order must match the when branches in
     * fromJson: id is 0 and updated_at is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "userId", "couponId", "informationId", "expiredDate", "created_at", "updated_at")

    /**
     * This one adapter serves all seven string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<LuxurySegmentData>? = null

    override fun fromJson(reader: JsonReader): LuxurySegmentData {
        reader.beginObject()
        // Every bit starts set, and a bit still set at the end marks a property absent from the
        // JSON.
        var mask = -1
        var arg0: String? = null
        var arg1: String? = null
        var arg2: String? = null
        var arg3: String? = null
        var arg4: String? = null
        var arg5: String? = null
        var arg6: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are skipped, so
                    // extra server fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given twice keeps the later value. An explicit JSON null stores null
                    // and still clears the bit.
                    arg0 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    arg2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    arg3 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    arg4 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    arg5 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    arg6 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, meaning all seven keys were seen. For example, a
        // reply lacking only expiredDate leaves bit 4 set, giving mask -112, and takes the else
        // branch.
        return if (mask == -128) {
            LuxurySegmentData(arg0, arg1, arg2, arg3, arg4, arg5, arg6)
        } else {
            // Properties missing from the JSON take their defaults through the synthetic constructor
            val localConstructor: Constructor<LuxurySegmentData> = constructorRef
                    ?: LuxurySegmentData::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The leftover mask tells the Kotlin default constructor which arguments to replace
            // with their declared defaults. The trailing null fills the marker parameter.
            localConstructor.newInstance(arg0, arg1, arg2, arg3, arg4, arg5, arg6, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, newValue: LuxurySegmentData?) {
        when (newValue) {
            // Null input is refused here, so callers that may pass null need the nullSafe wrapper.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                // Every key is handed to the writer in the same order as the options list, null
                // properties included.
                writer.beginObject()
                writer.name("id")
                nullableStringAdapter.toJson(writer, newValue.id)
                writer.name("userId")
                nullableStringAdapter.toJson(writer, newValue.userId)
                writer.name("couponId")
                nullableStringAdapter.toJson(writer, newValue.couponId)
                writer.name("informationId")
                nullableStringAdapter.toJson(writer, newValue.informationId)
                writer.name("expiredDate")
                nullableStringAdapter.toJson(writer, newValue.expiredDate)
                writer.name("created_at")
                nullableStringAdapter.toJson(writer, newValue.created_at)
                writer.name("updated_at")
                nullableStringAdapter.toJson(writer, newValue.updated_at)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        // Capacity 39 is the exact result length: 21 for the prefix, 17 for the class name and 1
        // for the bracket.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("LuxurySegmentData").append(')')
        return sb.toString()
    }
}
