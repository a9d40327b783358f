/*
 * Converts InquireLinkStatus.TPoint to and from a two-key JSON object. Parsing matches names by
 * index, ignores extra keys and lets a repeated key overwrite its earlier value. It accepts the
 * result only when both app_code and mem_id held non-null strings. Writing always produces
 * app_code followed by mem_id.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquireLinkStatus_TPointJsonAdapter(moshi: Moshi) : JsonAdapter<InquireLinkStatus.TPoint>() {
    /**
     * The order of these names fixes the indexes tested in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("app_code", "mem_id"))
    private val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "appCode")
    }

    override fun fromJson(jsonReader: JsonReader): InquireLinkStatus.TPoint {
        jsonReader.beginObject()
        var appCode: String? = null
        var memberId: String? = null
        while (jsonReader.hasNext()) {
            // Returns -1 for any key not in options, which sends it to the skip branch.
            val index = jsonReader.selectName(options)
            if (index == -1) {
                // Unknown name: skip it together with its value
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (index == 0) {
                appCode = stringAdapter.fromJson(jsonReader)
                // An explicit null fails here, with both the property and the JSON name in the
                // error.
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
        // The presence checks run only after endObject, so an absent key is caught no matter where
        // the object ended.
        if (appCode == null) {
            throw Util.missingProperty("appCode", "app_code", jsonReader)
        }
        // Reaching here means appCode is set. The object is returned only if memberId was read
        // too.
        if (memberId != null) {
            return InquireLinkStatus.TPoint(appCode, memberId)
        }
        throw Util.missingProperty("memberId", "mem_id", jsonReader)
    }

    /**
     * The output key order stays fixed even if the input order differed.
     */
    override fun toJson(jsonWriter: JsonWriter, tPoint: InquireLinkStatus.TPoint?) {
        if (tPoint != null) {
            jsonWriter.beginObject()
            jsonWriter.name("app_code")
            stringAdapter.toJson(jsonWriter, tPoint.appCode)
            jsonWriter.name("mem_id")
            stringAdapter.toJson(jsonWriter, tPoint.memberId)
            jsonWriter.endObject()
            return
        }
        // A null value is refused rather than serialized.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // Capacity 46 matches the 21-character prefix, the 24-character class name and the closing
        // parenthesis.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        return sb.append("InquireLinkStatus.TPoint").append(")").toString()
    }
}
