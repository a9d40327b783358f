/*
 * Maps the four-key callback response object to TpointAuthCallbackResponse and back. Reading
 * collects status, tlsc, mem_id and access_tkn into locals in any order and skips unknown keys.
 * Once the object is closed, it checks presence in declaration order and builds the instance only
 * when all four were found. Writing emits the same four keys in that fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import t.EnumHashHelper

class TpointAuthCallbackResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TpointAuthCallbackResponse>() {
    /**
     * Positions 0 to 3 of this list are the branch numbers in fromJson. Adding a key means adding
     * both an entry here and a matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "tlsc", "mem_id", "access_tkn")
    /**
     * A single non-null String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(jsonReader: JsonReader): TpointAuthCallbackResponse {
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // Keys can arrive in any order, and a duplicate key overwrites the value read earlier.
            when (jsonReader.selectName(options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    string = stringAdapter.fromJson(jsonReader)
                    // A key present with a JSON null value fails here immediately, before the
                    // remaining keys are read.
                    if (string == null) {
                        throw Util.unexpectedNull("status", "status", jsonReader)
                    }
                }
                1 -> {
                    string2 = stringAdapter.fromJson(jsonReader)
                    if (string2 == null) {
                        throw Util.unexpectedNull("tlsc", "tlsc", jsonReader)
                    }
                }
                2 -> {
                    string3 = stringAdapter.fromJson(jsonReader)
                    if (string3 == null) {
                        throw Util.unexpectedNull("memId", "mem_id", jsonReader)
                    }
                }
                3 -> {
                    string4 = stringAdapter.fromJson(jsonReader)
                    if (string4 == null) {
                        throw Util.unexpectedNull("accessTkn", "access_tkn", jsonReader)
                    }
                }
            }
        }
        jsonReader.endObject()
        // Only the first missing field is reported. For example, if both tlsc and access_tkn are
        // absent, the error names tlsc.
        if (string == null) {
            throw Util.missingProperty("status", "status", jsonReader)
        } else if (string2 == null) {
            throw Util.missingProperty("tlsc", "tlsc", jsonReader)
        } else if (string3 == null) {
            throw Util.missingProperty("memId", "mem_id", jsonReader)
        } else if (string4 != null) {
            return TpointAuthCallbackResponse(string, string2, string3, string4)
        } else {
            throw Util.missingProperty("accessTkn", "access_tkn", jsonReader)
        }
    }

    /**
     * A null value is rejected instead of being written as JSON null, so a caller that needs null
     * output has to wrap this adapter.
     */
    override fun toJson(jsonWriter: JsonWriter, tpointAuthCallbackResponse: TpointAuthCallbackResponse?) {
        if (tpointAuthCallbackResponse != null) {
            jsonWriter.beginObject()
            jsonWriter.name("status")
            stringAdapter.toJson(jsonWriter, tpointAuthCallbackResponse.status)
            jsonWriter.name("tlsc")
            stringAdapter.toJson(jsonWriter, tpointAuthCallbackResponse.tlsc)
            jsonWriter.name("mem_id")
            stringAdapter.toJson(jsonWriter, tpointAuthCallbackResponse.memId)
            jsonWriter.name("access_tkn")
            stringAdapter.toJson(jsonWriter, tpointAuthCallbackResponse.accessTkn)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String = EnumHashHelper.c(
        48,
        "GeneratedJsonAdapter(TpointAuthCallbackResponse)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
