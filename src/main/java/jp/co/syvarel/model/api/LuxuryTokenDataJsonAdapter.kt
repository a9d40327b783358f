/*
 * Converts LuxuryTokenData to and from JSON. fromJson reads the token key if present and skips all
 * others. It then uses the plain constructor, or a cached default-filling one when the key never
 * appeared. toJson always writes the token key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class LuxuryTokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryTokenData>() {

    /**
     * selectName returns 0 for token and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<LuxuryTokenData>? = null

    override fun fromJson(reader: JsonReader): LuxuryTokenData {
        reader.beginObject()
        // Only bit 0 matters here; it is cleared when token is read.
        var mask = -1
        var arg0: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping unknown keys lets the reply carry extra fields.
                    reader.skipValue()
                }
                0 -> {
                    arg0 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so token was present, even if its value was JSON null.
        return if (mask == -2) {
            LuxuryTokenData(arg0)
        } else {
            // Properties missing from the JSON take their defaults through the synthetic constructor
            val localConstructor: Constructor<LuxuryTokenData> = constructorRef
                    ?: LuxuryTokenData::class.java.getDeclaredConstructor(
                            String::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask with bit 0 set makes token take its default, and the null fills the marker
            // parameter.
            localConstructor.newInstance(arg0, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, newValue: LuxuryTokenData?) {
        when (newValue) {
            // A null object cannot be written without the nullSafe wrapper.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("token")
                nullableStringAdapter.toJson(writer, newValue.token)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        // 37 is 21 prefix characters plus 15 for the name plus 1 bracket.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("LuxuryTokenData").append(')')
        return sb.toString()
    }
}
