/*
 * Converts a JSON object to LuxuryGuestIdData and back, reading only the "id" key and skipping
 * every other key. fromJson uses a bit mask to record whether id appeared. If it did, the data
 * class constructor is called directly. If not, a reflective default-argument constructor applies
 * the declared default instead. That constructor is looked up on first use and kept in a volatile
 * field for later calls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryGuestIdDataJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryGuestIdData>() {
    @Volatile
    private var constructorRef: Constructor<LuxuryGuestIdData>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): LuxuryGuestIdData {
        var id: String? = null
        // Bit 0 is cleared once "id" has been read; a set bit means the default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask starts at -1 (all bits set), and clearing bit 0 gives -2, so this holds exactly
        // when id was present, even when its value was JSON null.
        if (mask == -2) {
            return LuxuryGuestIdData(id = id)
        }
        val localConstructor: Constructor<LuxuryGuestIdData> = this.constructorRef
            ?: LuxuryGuestIdData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // When id was absent, mask stays -1, which tells the default-argument constructor to use
        // the null default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(id, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LuxuryGuestIdData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LuxuryGuestIdData").append(')')
    }
}
