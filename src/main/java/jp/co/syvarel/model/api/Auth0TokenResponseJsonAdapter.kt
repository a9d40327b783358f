/*
 * Converts between JSON objects and Auth0TokenResponse in one pass. Each of the three known keys
 * is read through a single shared String delegate, unknown keys are skipped, and the object is
 * built only after the reader leaves it. With no optional fields, there is no mask and no
 * reflective constructor path.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class Auth0TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Auth0TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
        "r")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Auth0TokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): Auth0TokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var r: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here via unexpectedNull; a key that never
                // appears fails after the loop via missingProperty instead.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
                    "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("refreshToken",
                    "refreshToken", reader)
                2 -> r = stringAdapter.fromJson(reader) ?: throw unexpectedNull("r", "r", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so when several are absent the error names
        // accessToken before refreshToken before r.
        return Auth0TokenResponse(
            accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw missingProperty("refreshToken", "refreshToken", reader),
            r = r ?: throw missingProperty("r", "r", reader)
        )
    }

    /**
     * Every property is non-null, so all three names are always written with string values, in the
     * same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: Auth0TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("r")
        stringAdapter.toJson(writer, value.r)
        writer.endObject()
    }
}
