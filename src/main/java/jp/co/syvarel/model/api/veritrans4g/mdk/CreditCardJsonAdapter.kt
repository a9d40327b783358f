/*
 * Reads and writes CreditCard as a JSON object through Moshi. fromJson matches each key to an
 * index in the options table and keeps each value in a local nullable variable. After endObject it
 * builds CreditCard, so CreditCard's init checks run on the parsed values. toJson writes all six
 * keys in a fixed order, with the optional ones passed through the nullable adapter.
 */
package jp.co.syvarel.model.api.veritrans4g.mdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {
    /**
     * The index order here must match the when branches in fromJson, from 0 for card_number
     * through 5 for lang.
     */
    private val options = JsonReader.Options.of(
        "card_number",
        "card_expire",
        "security_code",
        "cardholder_name",
        "token_api_key",
        "lang"
    )
    /**
     * stringAdapter handles the three required keys, and nullableStringAdapter handles the three
     * optional ones.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "number")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "securityCode")

    override fun fromJson(reader: JsonReader): CreditCard {
        reader.beginObject()
        var number: String? = null
        var expire: String? = null
        var securityCode: String? = null
        var holderName: String? = null
        var apiKey: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here at once. An absent key fails
                // later as a missing property.
                0 -> number = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "card_number", reader)
                1 -> expire = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expire", "card_expire", reader)
                // Optional keys accept null, and a repeated key keeps the last value read.
                2 -> securityCode = nullableStringAdapter.fromJson(reader)
                3 -> holderName = nullableStringAdapter.fromJson(reader)
                4 -> apiKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiKey", "token_api_key", reader)
                5 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required value that is still null means its key never appeared. The constructor can
        // also throw IllegalArgumentException when a value fails CreditCard's format checks.
        return CreditCard(
            number ?: throw Util.missingProperty("number", "card_number", reader),
            expire ?: throw Util.missingProperty("expire", "card_expire", reader),
            securityCode,
            holderName,
            apiKey ?: throw Util.missingProperty("apiKey", "token_api_key", reader),
            language
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditCard?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("card_expire")
        stringAdapter.toJson(writer, value_.expire)
        writer.name("security_code")
        nullableStringAdapter.toJson(writer, value_.securityCode)
        writer.name("cardholder_name")
        nullableStringAdapter.toJson(writer, value_.holderName)
        writer.name("token_api_key")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    /**
     * Returns a fixed label that does not depend on the Moshi instance.
     */
    override fun toString() = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("CreditCard").append(')')
    }
}
