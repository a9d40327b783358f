/*
 * Converts a JSON object with the keys token, token_expire_date, req_card_number, status, code and
 * message into a TokenizedCreditCard and back. fromJson reads each key into a local and builds the
 * result only after endObject, so a required key can appear anywhere in the object. toJson writes
 * the same six keys in a fixed order.
 */
package jp.co.syvarel.model.api.veritrans4g.mdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi looks up for [TokenizedCreditCard] (generateAdapter = true). Index order in
 * [options] matches the when branches 0 to 5 in fromJson.
 */
class TokenizedCreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<TokenizedCreditCard>() {
    /**
     * A key's position here is the index fromJson's when branches on, so inserting or reordering a
     * key shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "token",
        "token_expire_date",
        "req_card_number",
        "status",
        "code",
        "message"
    )
    /**
     * Used for status, code and message; the last argument only names the property in error
     * messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): TokenizedCreditCard {
        reader.beginObject()
        var token: String? = null
        var expireDate: String? = null
        var maskedCardNumber: String? = null
        var status: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> expireDate = nullableStringAdapter.fromJson(reader)
                2 -> maskedCardNumber = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // an absent key fails only when the result is built.
                3 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                5 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // Example: {"status":"s","code":"c","message":"m"} yields null token, expireDate and
        // maskedCardNumber; the same object without message throws missingProperty for message.
        return TokenizedCreditCard(
            token,
            expireDate,
            maskedCardNumber,
            status ?: throw Util.missingProperty("status", "status", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenizedCreditCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("token_expire_date")
        nullableStringAdapter.toJson(writer, value_.expireDate)
        writer.name("req_card_number")
        nullableStringAdapter.toJson(writer, value_.maskedCardNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("TokenizedCreditCard").append(')')
    }
}
