/*
 * Parses and writes AnpanmanTokenResponse, whose two properties are required and have no defaults,
 * so it needs no mask or reflective constructor. fromJson rejects a JSON null for either key as
 * soon as it is read. It rejects a missing key after the object closes. toJson writes both keys.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnpanmanTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnpanmanTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "Base64url")

    private val anpanmanResponseStatusAdapter: JsonAdapter<AnpanmanResponseStatus> =
        moshi.adapter(
            AnpanmanResponseStatus::class.java,
        emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "base64url")

    override fun fromJson(reader: JsonReader): AnpanmanTokenResponse {
        // Both start null, so after the loop a null means the key never appeared.
        var status: AnpanmanResponseStatus? = null
        var base64url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = anpanmanResponseStatusAdapter.fromJson(reader)
                    if (status == null) {
                        // The first argument is the Kotlin property name and the second is the
                        // JSON key. Both appear in the error message together with the reader's
                        // path.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                1 -> {
                    base64url = stringAdapter.fromJson(reader)
                    if (base64url == null) {
                        throw Util.unexpectedNull("base64url", "Base64url", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. The Elvis operator throws only for keys that were
        // absent.
        return AnpanmanTokenResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            base64url = base64url ?: throw Util.missingProperty("base64url", "Base64url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnpanmanTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        anpanmanResponseStatusAdapter.toJson(writer, value_.status)
        writer.name("Base64url")
        stringAdapter.toJson(writer, value_.base64url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(AnpanmanTokenResponse)") }
    }
}
