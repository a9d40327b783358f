/*
 * Converts InquireRedemption to and from a JSON object with three required string keys. One string
 * adapter, looked up from Moshi at construction, reads and writes every field. fromJson fills
 * nullable locals while scanning keys in any order, skipping unknown names, then checks presence
 * after the object closes. Only when all three were found does it build the result. toJson always
 * writes app_code, mem_id and redemption_id in that order.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquireRedemptionJsonAdapter(moshi: Moshi) : JsonAdapter<InquireRedemption>() {
    /**
     * The branch indexes 0, 1 and 2 in fromJson follow this order, so a name must not move without
     * its branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("app_code", "mem_id", "redemption_id"))
    private val stringAdapter: JsonAdapter<String>

    init {
        // All three fields reuse this adapter.
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "appCode")
    }

    override fun fromJson(jsonReader: JsonReader): InquireRedemption {
        jsonReader.beginObject()
        var appCode: String? = null
        var memberId: String? = null
        var redemptionId: String? = null
        // The loop ends at the closing brace. Each known key assigns its local, so a repeated key
        // keeps its last value.
        while (jsonReader.hasNext()) {
            val index = jsonReader.selectName(options)
            if (index == -1) {
                // Unknown name: skip it together with its value
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (index == 0) {
                appCode = stringAdapter.fromJson(jsonReader)
                // A JSON null fails here at once, even if other keys are still unread.
                if (appCode == null) {
                    throw Util.unexpectedNull("appCode", "app_code", jsonReader)
                }
            } else if (index == 1) {
                memberId = stringAdapter.fromJson(jsonReader)
                if (memberId == null) {
                    throw Util.unexpectedNull("memberId", "mem_id", jsonReader)
                }
            } else if (index == 2) {
                redemptionId = stringAdapter.fromJson(jsonReader)
                if (redemptionId == null) {
                    throw Util.unexpectedNull("redemptionId", "redemption_id", jsonReader)
                }
            }
        }
        // The closing brace is consumed before any presence check.
        jsonReader.endObject()
        if (appCode == null) {
            throw Util.missingProperty("appCode", "app_code", jsonReader)
        }
        // Checks run in field order. For example, an object with only redemption_id reports
        // app_code missing, not mem_id.
        if (memberId == null) {
            throw Util.missingProperty("memberId", "mem_id", jsonReader)
        }
        // The object is returned only when all three values were read. Otherwise the redemption_id
        // error follows.
        if (redemptionId != null) {
            return InquireRedemption(appCode, memberId, redemptionId)
        }
        throw Util.missingProperty("redemptionId", "redemption_id", jsonReader)
    }

    /**
     * The written object always holds all three keys in declared order.
     */
    override fun toJson(jsonWriter: JsonWriter, inquireRedemption: InquireRedemption?) {
        if (inquireRedemption != null) {
            jsonWriter.beginObject()
            jsonWriter.name("app_code")
            stringAdapter.toJson(jsonWriter, inquireRedemption.appCode)
            jsonWriter.name("mem_id")
            stringAdapter.toJson(jsonWriter, inquireRedemption.memberId)
            jsonWriter.name("redemption_id")
            stringAdapter.toJson(jsonWriter, inquireRedemption.redemptionId)
            jsonWriter.endObject()
            return
        }
        // Null input is refused instead of written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for the prefix, 17 for InquireRedemption and 1 for the
        // closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(")
        return sb.append("InquireRedemption").append(")").toString()
    }
}
