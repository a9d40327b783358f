/*
 * Converts TpointAccessTokenResponse to and from a JSON object with three required string keys.
 * Reading gathers each value into a nullable local, skipping unknown keys, then builds the object
 * once the closing brace is consumed. Writing emits the keys in the fixed order status,
 * app_id_tkn, membering_flg.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TpointAccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TpointAccessTokenResponse>() {
    /**
     * Positions in this list drive the when branches in fromJson (status is 0, membering_flg is
     * 2).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "app_id_tkn",
        "membering_flg"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): TpointAccessTokenResponse {
        var status: String? = null
        var appIdTkn: String? = null
        var memberingFlg: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here immediately, while an absent key fails only after
                // endObject. A JSON number such as "membering_flg": 1 is read as the string "1".
                0 -> status = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("status", "status", reader)
                1 -> appIdTkn = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("appIdTkn", "app_id_tkn", reader)
                2 -> memberingFlg = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("memberingFlg", "membering_flg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok","app_id_tkn":"x"} reads without error until this point, then
        // fails on memberingFlg/membering_flg.
        return TpointAccessTokenResponse(
            status = status ?: throw com.squareup.moshi.internal.Util.missingProperty("status", "status", reader),
            appIdTkn = appIdTkn ?: throw com.squareup.moshi.internal.Util.missingProperty("appIdTkn", "app_id_tkn", reader),
            memberingFlg = memberingFlg ?: throw com.squareup.moshi.internal.Util.missingProperty("memberingFlg", "membering_flg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TpointAccessTokenResponse?) {
        // Writing requires a non-null value, so this adapter never emits a top-level JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("app_id_tkn")
        stringAdapter.toJson(writer, value.appIdTkn)
        writer.name("membering_flg")
        stringAdapter.toJson(writer, value.memberingFlg)
        writer.endObject()
    }

    /**
     * 47 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TpointAccessTokenResponse").append(')')
    }
}
