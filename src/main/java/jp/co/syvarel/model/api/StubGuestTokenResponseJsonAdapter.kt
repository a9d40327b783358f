/*
 * Reads and writes StubGuestTokenResponse as a JSON object with one required "token" string. Other
 * keys are skipped on read, and a missing or null token fails the read.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StubGuestTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StubGuestTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "token")

    override fun fromJson(reader: JsonReader): StubGuestTokenResponse {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null token throws at once, naming both the Kotlin property and the JSON key
                // along with the reader's path. A repeated key keeps the last value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so the whole object is consumed before
        // an absent token is reported.
        return StubGuestTokenResponse(
            token = token ?: throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StubGuestTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 44 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("StubGuestTokenResponse").append(')')
    }
}
