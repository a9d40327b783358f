/*
 * Converts RenewTokenBody to and from a JSON object with Moshi. fromJson reads only the
 * refresh_token key and skips any other key. Because the field has no default, fromJson builds the
 * object directly, without a mask or a reflective constructor. toJson writes the single key.
 */
package jp.co.syvarel.model.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [RenewTokenBody].
 */
public class RenewTokenBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RenewTokenBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "refreshToken")


    public override fun fromJson(reader: JsonReader): RenewTokenBody {
        var refreshToken: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and an absent key throws after the loop, so both
                // cases fail.
                0 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                -1 -> {
                    // The name and its value are both consumed so the loop continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenewTokenBody(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: RenewTokenBody?) {
        // A null value is rejected; a nullSafe() wrapper is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RenewTokenBody").append(')')
    }
}
