/*
 * Converts a JSON object with the keys nonce_key and t_login_tkn into a TpointAuthCallback and
 * back, using Moshi. fromJson reads the object once, matches each key to its position in options,
 * and passes both values through the one shared String adapter. It checks that both keys were seen
 * only after the object closes. toJson writes the same two keys in a fixed order and rejects a
 * null value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import t.EnumHashHelper

class TpointAuthCallbackJsonAdapter(moshi: Moshi) : JsonAdapter<TpointAuthCallback>() {
    /**
     * The index order here sets the when branches in fromJson: selectName returns 0 for nonce_key,
     * 1 for t_login_tkn and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nonce_key", "t_login_tkn")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nonceKey")

    override fun fromJson(jsonReader: JsonReader): TpointAuthCallback {
        var string: String? = null
        var tLoginTkn: String? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // payload never make parsing fail.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null throws at
                    // once instead of being treated as absent.
                    string = stringAdapter.fromJson(jsonReader)
                    if (string == null) {
                        throw Util.unexpectedNull(
                            "nonceKey",
                            "nonce_key",
                            jsonReader
                        )
                    }
                }
                1 -> {
                    tLoginTkn = stringAdapter.fromJson(jsonReader)
                    if (tLoginTkn == null) {
                        throw Util.unexpectedNull(
                            "tLoginTkn",
                            "t_login_tkn",
                            jsonReader
                        )
                    }
                }
            }
        }
        jsonReader.endObject()
        // A missing key is detected only here, after endObject, so a missing key and a key with a
        // null value fail with different exceptions.
        if (string == null) {
            throw Util.missingProperty("nonceKey", "nonce_key", jsonReader)
        }
        if (tLoginTkn != null) {
            return TpointAuthCallback(string, tLoginTkn)
        }
        throw Util.missingProperty("tLoginTkn", "t_login_tkn", jsonReader)
    }

    override fun toJson(jsonWriter: JsonWriter, tpointAuthCallback: TpointAuthCallback?) {
        if (tpointAuthCallback != null) {
            jsonWriter.beginObject()
            jsonWriter.name("nonce_key")
            stringAdapter.toJson(jsonWriter, tpointAuthCallback.nonceKey)
            jsonWriter.name("t_login_tkn")
            stringAdapter.toJson(jsonWriter, tpointAuthCallback.tLoginTkn)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String = EnumHashHelper.c(
        40,
        "GeneratedJsonAdapter(TpointAuthCallback)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
