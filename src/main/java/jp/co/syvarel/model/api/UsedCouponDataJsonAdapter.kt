/*
 * Converts UsedCouponData to and from a JSON object with three required keys. fromJson matches
 * keys by their index in options, decodes the two strings and the boolean, and skips unknown keys;
 * a repeated key overwrites the earlier value. An explicit JSON null fails at once with
 * unexpectedNull. A key still null after the object ends was absent and fails with
 * missingProperty. Both throw JsonDataException. toJson writes the three keys in the same order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsedCouponDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsedCouponData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("usedCouponId",
            "expiredDate", "dailyUsedFlag")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "usedCouponId")

    /**
     * Looked up with the primitive boolean class. The !! applies to javaPrimitiveType, which
     * Kotlin always provides for Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "dailyUsedFlag")

    /**
     * 36 is the exact length: 21 prefix characters, 14 for UsedCouponData and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UsedCouponData").append(')')
    }

    override fun fromJson(reader: JsonReader): UsedCouponData {
        reader.beginObject()
        var usedCouponId: String? = null
        var expiredDate: String? = null
        var dailyUsedFlag: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch numbers 0, 1 and 2 are the positions of the names in options, so
                // reordering that list would put values into the wrong properties.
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
        return UsedCouponData(
                usedCouponId = usedCouponId ?: throw Util.missingProperty("usedCouponId",
                        "usedCouponId", reader),
                expiredDate = expiredDate ?: throw Util.missingProperty("expiredDate",
                        "expiredDate", reader),
                dailyUsedFlag = dailyUsedFlag ?: throw Util.missingProperty("dailyUsedFlag",
                        "dailyUsedFlag", reader)
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. None of the three properties can be null,
     * so the output object always has all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: UsedCouponData?) {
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
