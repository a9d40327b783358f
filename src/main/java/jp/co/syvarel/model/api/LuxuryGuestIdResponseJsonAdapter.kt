/*
 * Converts LuxuryGuestIdResponse to and from a JSON object with one key, "id", read as a nullable
 * string. fromJson marks in a one-bit mask whether the key appeared and picks the matching
 * constructor, caching the reflective one. toJson throws on a null object and otherwise writes the
 * "id" key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryGuestIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LuxuryGuestIdResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<LuxuryGuestIdResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LuxuryGuestIdResponse)"
    }

    override fun fromJson(reader: JsonReader): LuxuryGuestIdResponse {
        var id: String? = null
        // Starts at -1. Reading "id" clears bit 0, giving 0xfffffffe even when the value is JSON
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Other keys are skipped with their values; a repeated "id" keeps the last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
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
            LuxuryGuestIdResponse(id)
        } else {
            val localConstructor: Constructor<LuxuryGuestIdResponse> = this.constructorRef ?:
                    LuxuryGuestIdResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Used only when "id" was missing; the set bit makes id take its default null.
            localConstructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryGuestIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
