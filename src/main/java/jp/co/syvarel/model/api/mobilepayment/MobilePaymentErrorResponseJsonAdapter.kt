/*
 * Reads and writes MobilePaymentErrorResponse as a JSON object with Moshi, following the same
 * pattern as the payment adapter: a name table whose positions drive the when branches, locals
 * filled in any key order, and one constructor call after endObject. The details list is handed to
 * a List<Detail> adapter that Moshi resolves from the given instance, so each element's parsing
 * happens outside this class.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobilePaymentErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobilePaymentErrorResponse>() {
    /**
     * Indices 0 to 3 here match the branch numbers in fromJson; reordering this list without the
     * branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reason",
        "details",
        "pointReasonCode",
        "paymentReasonCode"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")
    /**
     * Types.newParameterizedType builds the List<Detail> type at runtime, since a plain class
     * literal such as List::class.java cannot carry the element type.
     */
    private val nullableListOfDetailAdapter: JsonAdapter<List<MobilePaymentErrorResponse.Detail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MobilePaymentErrorResponse.Detail::class.java), emptySet(),
            "details")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pointReasonCode")

    override fun fromJson(reader: JsonReader): MobilePaymentErrorResponse {
        reader.beginObject()
        var reason: String? = null
        var details: List<MobilePaymentErrorResponse.Detail>? = null
        var pointReasonCode: String? = null
        var paymentReasonCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // reason must be a non-null string; a JSON null fails here, and an absent reason
                // fails at construction below with missingProperty.
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                    "reason", reader)
                1 -> details = nullableListOfDetailAdapter.fromJson(reader)
                2 -> pointReasonCode = nullableStringAdapter.fromJson(reader)
                3 -> paymentReasonCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MobilePaymentErrorResponse(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            details = details,
            pointReasonCode = pointReasonCode,
            paymentReasonCode = paymentReasonCode
        )
    }

    /**
     * Like the payment adapter, this writes all four names and rejects a null value instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MobilePaymentErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("details")
        nullableListOfDetailAdapter.toJson(writer, value_.details)
        writer.name("pointReasonCode")
        nullableStringAdapter.toJson(writer, value_.pointReasonCode)
        writer.name("paymentReasonCode")
        nullableStringAdapter.toJson(writer, value_.paymentReasonCode)
        writer.endObject()
    }

    /**
     * The capacity 48 is 21 characters for "GeneratedJsonAdapter(", 26 for
     * MobilePaymentErrorResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("MobilePaymentErrorResponse").append(')')
    }
}
