/*
 * Reads and writes InquireLinkStatus.RPoint as a JSON object holding app_code and mem_id. fromJson
 * walks the keys in any order, skips unknown ones and keeps the last value of a repeated key, then
 * requires both fields. toJson emits both fields in a fixed order through the same string adapter.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquireLinkStatus_RPointJsonAdapter(moshi: Moshi) : JsonAdapter<InquireLinkStatus.RPoint>() {
    /**
     * Index 0 selects app_code and index 1 selects mem_id in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("app_code", "mem_id"))
    private val stringAdapter: JsonAdapter<String>

    init {
        // Both string fields share this adapter.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "appCode")
    }

    override fun fromJson(jsonReader: JsonReader): InquireLinkStatus.RPoint {
        jsonReader.beginObject()
        var appCode: String? = null
        var memberId: String? = null
        while (jsonReader.hasNext()) {
            val index = jsonReader.selectName(this.options)
            if (index == -1) {
                // Unknown name: skip it together with its value
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (index == 0) {
                appCode = this.stringAdapter.fromJson(jsonReader)
                // A present but null value throws immediately rather than counting as missing.
                if (appCode == null) {
                    throw Util.unexpectedNull("appCode", "app_code", jsonReader)
                }
            } else if (index == 1) {
                memberId = this.stringAdapter.fromJson(jsonReader)
                if (memberId == null) {
                    throw Util.unexpectedNull("memberId", "mem_id", jsonReader)
                }
            }
        }
        jsonReader.endObject()
        // When neither key appears, appCode is checked first, so the error names app_code.
        if (appCode == null) {
            throw Util.missingProperty("appCode", "app_code", jsonReader)
        }
        // The object is built only when both fields were read. Otherwise the mem_id error below is
        // thrown.
        if (memberId != null) {
            return InquireLinkStatus.RPoint(appCode, memberId)
        }
        throw Util.missingProperty("memberId", "mem_id", jsonReader)
    }

    override fun toJson(jsonWriter: JsonWriter, rPoint: InquireLinkStatus.RPoint?) {
        if (rPoint != null) {
            jsonWriter.beginObject()
            jsonWriter.name("app_code")
            this.stringAdapter.toJson(jsonWriter, rPoint.appCode)
            jsonWriter.name("mem_id")
            this.stringAdapter.toJson(jsonWriter, rPoint.memberId)
            jsonWriter.endObject()
            return
        }
        // Null input is refused, not written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 46 = 21 prefix characters + 24 for InquireLinkStatus.RPoint + 1 closing parenthesis.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        sb.append("InquireLinkStatus.RPoint")
        sb.append(")")
        val sb2: String = sb.toString()
        return sb2
    }
}
