/*
 * Converts CreditCardPaymentResponse.CreditCards to and from a JSON object keyed mStatus, mErrMsg,
 * vResultCode and payNowId. The three string fields share one String adapter. The nested payNowId
 * object goes to the adapter Moshi supplies for PayNowIdResponse.CreditCards, so its JSON shape is
 * decided there. fromJson accepts the keys in any order, holds the values in nullable locals, and
 * constructs the result only after the whole object has been consumed.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardPaymentResponse_CreditCardsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardPaymentResponse.CreditCards>() {
    /**
     * The selectName result in fromJson is the index in this list: 0 mStatus, 1 mErrMsg, 2
     * vResultCode, 3 payNowId.
     */
    private val options = JsonReader.Options.of("mStatus", "mErrMsg", "vResultCode", "payNowId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")
    /**
     * This is resolved once, in the constructor, so the Moshi instance passed in must be able to
     * supply an adapter for PayNowIdResponse.CreditCards when this adapter is built.
     */
    private val creditCardsAdapter =
        moshi.adapter<PayNowIdResponse.CreditCards>(PayNowIdResponse.CreditCards::class.java, emptySet(), "payNowId")

    override fun fromJson(reader: JsonReader): CreditCardPaymentResponse.CreditCards {
        var status: String? = null
        var errorMessage: String? = null
        var resultCode: String? = null
        var payNowId: PayNowIdResponse.CreditCards? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "mStatus", reader)
                1 -> errorMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorMessage", "mErrMsg", reader)
                2 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "vResultCode", reader)
                // A nested object is handed whole to creditCardsAdapter, which reads up to its
                // closing brace. If that adapter returns null, for example for a JSON null,
                // reading fails here.
                3 -> payNowId = creditCardsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payNowId", "payNowId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field is required. Input that has the three strings but no payNowId key reaches
        // this point with payNowId still null and fails with missingProperty("payNowId",
        // "payNowId").
        val result = CreditCardPaymentResponse.CreditCards(
            status = status ?: throw Util.missingProperty("status", "mStatus", reader),
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "mErrMsg", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "vResultCode", reader),
            payNowId = payNowId ?: throw Util.missingProperty("payNowId", "payNowId", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: CreditCardPaymentResponse.CreditCards?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mStatus")
        stringAdapter.toJson(writer, value.status)
        writer.name("mErrMsg")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("vResultCode")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("payNowId")
        // payNowId is written through the same nested adapter used for reading, so its JSON form
        // matches on both paths.
        creditCardsAdapter.toJson(writer, value.payNowId)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("CreditCardPaymentResponse.CreditCards").append(')')
    }
}
