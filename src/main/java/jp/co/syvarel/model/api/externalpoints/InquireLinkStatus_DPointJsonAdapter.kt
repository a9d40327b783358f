/*
 * Converts InquireLinkStatus.DPoint to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed name table, reads the value with a typed adapter fetched once from the Moshi
 * instance, and builds the object only after the closing brace. toJson writes the five keys back
 * in a fixed order. Keys may arrive in any order and unknown keys are ignored, but every known key
 * must be present and non-null.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquireLinkStatus_DPointJsonAdapter(moshi: Moshi) : JsonAdapter<InquireLinkStatus.DPoint>() {
    /**
     * A name's position here is the index selectName returns, so the branches in fromJson depend
     * on this order. Reordering the names without the branches would put values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("app_code", "mem_id", "channel_kbn", "tenpo_code", "pos_no"))
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>
    private val intAdapter: JsonAdapter<Int>

    init {
        val none = emptySet<Annotation>()
        // This one adapter serves appCode, memberId and channel alike.
        this.stringAdapter = moshi.adapter(String::class.java, none, "appCode")
        this.longAdapter = moshi.adapter(Long::class.java, none, "shopCode")
        this.intAdapter = moshi.adapter(Int::class.java, none, "terminalNumber")
    }

    override fun fromJson(jsonReader: JsonReader): InquireLinkStatus.DPoint {
        jsonReader.beginObject()
        // Each field starts null, so after the loop a null means the key never appeared.
        var shopCode: Long? = null
        var appCode: String? = null
        var terminalNumber: Int? = null
        var memberId: String? = null
        var channel: String? = null
        while (jsonReader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            val index = jsonReader.selectName(this.options)
            if (index == -1) {
                // Unknown name: skip it together with its value
                jsonReader.skipName()
                jsonReader.skipValue()
            } else if (index == 0) {
                appCode = this.stringAdapter.fromJson(jsonReader)
                // A JSON null for a known key fails at once, before the rest of the object is
                // read, rather than being treated as missing.
                if (appCode == null) {
                    throw Util.unexpectedNull("appCode", "app_code", jsonReader)
                }
            } else if (index == 1) {
                memberId = this.stringAdapter.fromJson(jsonReader)
                if (memberId == null) {
                    throw Util.unexpectedNull("memberId", "mem_id", jsonReader)
                }
            } else if (index == 2) {
                channel = this.stringAdapter.fromJson(jsonReader)
                if (channel == null) {
                    throw Util.unexpectedNull("channel", "channel_kbn", jsonReader)
                }
            } else if (index == 3) {
                shopCode = this.longAdapter.fromJson(jsonReader)
                if (shopCode == null) {
                    throw Util.unexpectedNull("shopCode", "tenpo_code", jsonReader)
                }
            } else if (index == 4) {
                // Numbers outside the Int range, such as 3000000000, are rejected here for pos_no,
                // while the same number fits tenpo_code as a Long.
                terminalNumber = this.intAdapter.fromJson(jsonReader)
                if (terminalNumber == null) {
                    throw Util.unexpectedNull("terminalNumber", "pos_no", jsonReader)
                }
            }
        }
        jsonReader.endObject()
        // Missing keys are found only after the whole object is read, in this order. For example,
        // an object holding only app_code fails on mem_id.
        if (appCode == null) {
            throw Util.missingProperty("appCode", "app_code", jsonReader)
        }
        if (memberId == null) {
            throw Util.missingProperty("memberId", "mem_id", jsonReader)
        }
        if (channel == null) {
            throw Util.missingProperty("channel", "channel_kbn", jsonReader)
        }
        if (shopCode == null) {
            throw Util.missingProperty("shopCode", "tenpo_code", jsonReader)
        }
        // Copies the smart-cast value into a non-null Long for the constructor.
        val longValue: Long = shopCode
        if (terminalNumber == null) {
            throw Util.missingProperty("terminalNumber", "pos_no", jsonReader)
        }
        return InquireLinkStatus.DPoint(appCode, memberId, channel, longValue, terminalNumber)
    }

    /**
     * Output always has all five keys in declared order, whatever order the input had.
     */
    override fun toJson(jsonWriter: JsonWriter, dPoint: InquireLinkStatus.DPoint?) {
        if (dPoint != null) {
            jsonWriter.beginObject()
            jsonWriter.name("app_code")
            this.stringAdapter.toJson(jsonWriter, dPoint.appCode)
            jsonWriter.name("mem_id")
            this.stringAdapter.toJson(jsonWriter, dPoint.memberId)
            jsonWriter.name("channel_kbn")
            this.stringAdapter.toJson(jsonWriter, dPoint.channel)
            jsonWriter.name("tenpo_code")
            // The primitive value is boxed to match the adapter's object parameter.
            this.longAdapter.toJson(jsonWriter, java.lang.Long.valueOf(dPoint.shopCode))
            jsonWriter.name("pos_no")
            this.intAdapter.toJson(jsonWriter, java.lang.Integer.valueOf(dPoint.terminalNumber))
            jsonWriter.endObject()
            return
        }
        // A null DPoint is refused instead of being written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // 46 is the exact result length: 21 characters of prefix, 24 of class name and 1 closing
        // parenthesis.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        sb.append("InquireLinkStatus.DPoint")
        sb.append(")")
        val sb2: String = sb.toString()
        return sb2
    }
}
