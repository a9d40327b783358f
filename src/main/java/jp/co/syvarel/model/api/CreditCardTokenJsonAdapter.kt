/*
 * Reads and writes CreditCardToken as a one-key JSON object, {"token": ...}, through a shared
 * String adapter. fromJson skips every other key, and it fails if token is null or absent.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardToken>() {
    private val options = JsonReader.Options.of("token")

    /**
     * A single String adapter serves both fromJson and toJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): CreditCardToken {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here. If token repeats, the last value read is kept.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys such as {"token":"t","x":{}} are skipped whole, so only token is
                    // kept.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the object had no token key, for example {}, missingProperty is raised here.
        val result = CreditCardToken(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )

        return result
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CreditCardToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CreditCardToken").append(')')
    }
}
