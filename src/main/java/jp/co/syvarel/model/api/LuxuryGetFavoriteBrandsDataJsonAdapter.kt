/*
 * Converts LuxuryGetFavoriteBrandsData to and from a JSON object with one key, "brand", whose
 * value is read as a nullable string. fromJson records in a one-bit mask whether the key appeared
 * and builds the object through the matching constructor. toJson rejects a null object and writes
 * the single key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryGetFavoriteBrandsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LuxuryGetFavoriteBrandsData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("brand")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    @Volatile
    private var constructorRef: Constructor<LuxuryGetFavoriteBrandsData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LuxuryGetFavoriteBrandsData)"
    }

    override fun fromJson(reader: JsonReader): LuxuryGetFavoriteBrandsData {
        var brand: String? = null
        // Starts at -1, so bit 0 marks brand as unread. Reading the key clears the bit to
        // 0xfffffffe even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than "brand" are skipped; if "brand" repeats, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields read: use the primary constructor; otherwise the synthetic defaults constructor
        return if (mask0 == (0xfffffffe).toInt()) {
            LuxuryGetFavoriteBrandsData(brand)
        } else {
            val localConstructor: Constructor<LuxuryGetFavoriteBrandsData> = this.constructorRef ?:
                    LuxuryGetFavoriteBrandsData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached only when "brand" was absent; the set bit makes the constructor fall back to
            // the default null.
            localConstructor.newInstance(brand, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryGetFavoriteBrandsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }
}
