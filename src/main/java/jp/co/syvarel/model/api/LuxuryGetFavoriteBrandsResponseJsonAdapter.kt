/*
 * Converts LuxuryGetFavoriteBrandsResponse to and from a JSON object with one key, "brands",
 * parsed as a list of strings through a parameterized adapter. Unlike the nullable fields
 * elsewhere, a JSON null here is an error, while a missing key falls back to the empty-list
 * default through the reflective defaults constructor cached in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryGetFavoriteBrandsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LuxuryGetFavoriteBrandsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("brands")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "brands")

    @Volatile
    private var constructorRef: Constructor<LuxuryGetFavoriteBrandsResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LuxuryGetFavoriteBrandsResponse)"
    }

    override fun fromJson(reader: JsonReader): LuxuryGetFavoriteBrandsResponse {
        var brands: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null raises a JsonDataException naming the field and path
                    // instead of silently using the default.
                    brands = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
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
            // The cast holds because bit 0 is cleared only after a non-null list was assigned.
            LuxuryGetFavoriteBrandsResponse(brands as List<String>)
        } else {
            val localConstructor: Constructor<LuxuryGetFavoriteBrandsResponse> = this.constructorRef ?:
                    LuxuryGetFavoriteBrandsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached when "brands" is absent: mask0 is still -1, so the constructor substitutes
            // emptyList() and the null passed for brands is ignored.
            localConstructor.newInstance(brands, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryGetFavoriteBrandsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brands")
        // No null check is needed because brands cannot be null.
        this.listOfStringAdapter.toJson(writer, value.brands)
        writer.endObject()
    }
}
