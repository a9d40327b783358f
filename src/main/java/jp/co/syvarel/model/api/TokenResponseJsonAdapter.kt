/*
 * Maps TokenResponse to and from a JSON object with seven string keys. fromJson fills one nullable
 * local per key and skips unknown keys. Only after the object closes does it check that all seven
 * arrived and call the constructor. toJson writes the keys back in the same fixed order, and one
 * shared String adapter serves every field.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    /**
     * The when branches in fromJson use positions in this list (access_token is 0, sub is 6), so
     * adding or reordering keys means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "expires",
        "firebase_token",
        "id_token",
        "login_token",
        "refresh_token",
        "sub"
    )

    /**
     * This adapter is shared by all seven fields, and Moshi uses the "accessToken" name only in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): TokenResponse {
        var accessToken: String? = null
        var expires: String? = null
        var firebaseToken: String? = null
        var idToken: String? = null
        var loginToken: String? = null
        var refreshToken: String? = null
        var sub: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch order here does not matter because each index is distinct, and -1 means a key
            // that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("accessToken", "access_token", reader)
                // Moshi's string reading also accepts a JSON number, so "expires": 3600 is stored
                // as "3600" and later written back as a string.
                1 -> expires = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("expires", "expires", reader)
                2 -> firebaseToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("firebaseToken", "firebase_token", reader)
                3 -> idToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("idToken", "id_token", reader)
                4 -> loginToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("loginToken", "login_token", reader)
                5 -> refreshToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("refreshToken", "refresh_token", reader)
                6 -> sub = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sub", "sub", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in this order, so an object holding only "sub" fails on
        // accessToken/access_token first. Every key must be present and non-null.
        return TokenResponse(
            accessToken = accessToken ?: throw com.squareup.moshi.internal.Util.missingProperty("accessToken", "access_token", reader),
            expires = expires ?: throw com.squareup.moshi.internal.Util.missingProperty("expires", "expires", reader),
            firebaseToken = firebaseToken ?: throw com.squareup.moshi.internal.Util.missingProperty("firebaseToken", "firebase_token", reader),
            idToken = idToken ?: throw com.squareup.moshi.internal.Util.missingProperty("idToken", "id_token", reader),
            loginToken = loginToken ?: throw com.squareup.moshi.internal.Util.missingProperty("loginToken", "login_token", reader),
            refreshToken = refreshToken ?: throw com.squareup.moshi.internal.Util.missingProperty("refreshToken", "refresh_token", reader),
            sub = sub ?: throw com.squareup.moshi.internal.Util.missingProperty("sub", "sub", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No null checks are needed here because every TokenResponse property is non-null.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires")
        stringAdapter.toJson(writer, value.expires)
        writer.name("firebase_token")
        stringAdapter.toJson(writer, value.firebaseToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("login_token")
        stringAdapter.toJson(writer, value.loginToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("sub")
        stringAdapter.toJson(writer, value.sub)
        writer.endObject()
    }

    /**
     * 35 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }
}
