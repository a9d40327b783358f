/*
 * Converts UsedCouponResponse to and from a JSON object whose keys usedCouponId, expiredDate and
 * dailyUsedFlag are all required. fromJson keeps the last value seen for each key and skips keys
 * it does not know. An explicit null is rejected at once, and a key that never appeared is
 * rejected after the object ends; both throw JsonDataException. toJson writes all three keys in
 * declaration order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsedCouponResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsedCouponResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("usedCouponId",
            "expiredDate", "dailyUsedFlag")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "usedCouponId")

    /**
     * The primitive boolean class is used for the lookup. A JSON null reaching this adapter is
     * then caught by the elvis check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "dailyUsedFlag")

    /**
     * 40 is the exact length: 21 prefix characters, 18 for UsedCouponResponse and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UsedCouponResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UsedCouponResponse {
        reader.beginObject()
        var usedCouponId: String? = null
        var expiredDate: String? = null
        var dailyUsedFlag: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes 0 to 2 follow the order of names in options. A value that decodes to
                // null throws unexpectedNull before the loop moves on.
                0 -> usedCouponId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("usedCouponId", "usedCouponId", reader)
                1 -> expiredDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("expiredDate", "expiredDate", reader)
                2 -> dailyUsedFlag = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dailyUsedFlag", "dailyUsedFlag", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsedCouponResponse(
                usedCouponId = usedCouponId ?: throw Util.missingProperty("usedCouponId",
                        "usedCouponId", reader),
                expiredDate = expiredDate ?: throw Util.missingProperty("expiredDate",
                        "expiredDate", reader),
                dailyUsedFlag = dailyUsedFlag ?: throw Util.missingProperty("dailyUsedFlag",
                        "dailyUsedFlag", reader)
        )
    }

    /**
     * A null value throws here rather than being written as JSON null; wrap the adapter with
     * nullSafe() to accept one. All three properties are non-null, so each call writes exactly
     * three keys.
     */
    override fun toJson(writer: JsonWriter, value_: UsedCouponResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("usedCouponId")
        stringAdapter.toJson(writer, value_.usedCouponId)
        writer.name("expiredDate")
        stringAdapter.toJson(writer, value_.expiredDate)
        writer.name("dailyUsedFlag")
        booleanAdapter.toJson(writer, value_.dailyUsedFlag)
        writer.endObject()
    }
}
