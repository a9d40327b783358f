/*
 * Maps InquirePointStatus.RPoint to and from a JSON object with two required string keys. fromJson
 * reads keys in any order, discards unknown ones and keeps the last value of a repeated key. It
 * then checks presence once the object closes. toJson writes the same two keys in a fixed order,
 * sharing one string adapter for both.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquirePointStatus_RPointJsonAdapter(moshi: Moshi) : JsonAdapter<InquirePointStatus.RPoint>() {
    /**
     * Index 0 is app_code and index 1 is mem_id, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("app_code", "mem_id"))
    private val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "appCode")
    }

    override fun fromJson(jsonReader: JsonReader): InquirePointStatus.RPoint {
        jsonReader.beginObject()
        var appCode: String? = null
        var memberId: String? = null
        while (jsonReader.hasNext()) {
            val index = jsonReader.selectName(options)
            // Unmatched keys are consumed so the loop can move on to the next name.
            if (index == -1) {
                // Unknown name: skip it together with its value
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (index == 0) {
                appCode = stringAdapter.fromJson(jsonReader)
                // Null values fail immediately instead of being left for the presence checks.
                if (appCode == null) {
                    throw Util.unexpectedNull("appCode", "app_code", jsonReader)
                }
            } else if (index == 1) {
                memberId = stringAdapter.fromJson(jsonReader)
                if (memberId == null) {
                    throw Util.unexpectedNull("memberId", "mem_id", jsonReader)
                }
            }
        }
        jsonReader.endObject()
        // If both keys are absent, the error reports app_code, since it is checked first.
        if (appCode == null) {
            throw Util.missingProperty("appCode", "app_code", jsonReader)
        }
        // Both values are confirmed non-null here, so construction cannot fail.
        if (memberId != null) {
            return InquirePointStatus.RPoint(appCode, memberId)
        }
        throw Util.missingProperty("memberId", "mem_id", jsonReader)
    }

    /**
     * Keys are written in declared order regardless of how they were read.
     */
    override fun toJson(jsonWriter: JsonWriter, rPoint: InquirePointStatus.RPoint?) {
        if (rPoint != null) {
            jsonWriter.beginObject()
            jsonWriter.name("app_code")
            stringAdapter.toJson(jsonWriter, rPoint.appCode)
            jsonWriter.name("mem_id")
            stringAdapter.toJson(jsonWriter, rPoint.memberId)
            jsonWriter.endObject()
            return
        }
        // A null RPoint is refused rather than written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 47 = 21 prefix characters + 25 for InquirePointStatus.RPoint + 1 closing parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(")
        return sb.append("InquirePointStatus.RPoint").append(")").toString()
    }
}
