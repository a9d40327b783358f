/*
 * Maps CreditCardUpdateProperties to and from a JSON object with the single key cardholderName,
 * filling the Kotlin property holderName. Reading scans every key and keeps only cardholderName. A
 * null value or a missing key fails with an error that names both the property and the JSON key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardUpdatePropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardUpdateProperties>() {
    /**
     * Index 0 is the only known key, and every other name takes the -1 branch.
     */
    private val options = JsonReader.Options.of("cardholderName")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "holderName")

    override fun fromJson(reader: JsonReader): CreditCardUpdateProperties {
        var holderName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key is cardholderName, while the error reports holderName as the
                // property, so both names show in the message.
                0 -> holderName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("holderName", "cardholderName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader on the next key,
                    // however deeply the unknown value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"name":"A"} skips name, leaves holderName null and fails here with
        // missingProperty("holderName", "cardholderName").
        val result = CreditCardUpdateProperties(
            holderName = holderName ?: throw Util.missingProperty("holderName", "cardholderName", reader)
        )

        return result
    }

    /**
     * Writes exactly {"cardholderName": value} and refuses a null object.
     */
    override fun toJson(writer: JsonWriter, value: CreditCardUpdateProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardholderName")
        stringAdapter.toJson(writer, value.holderName)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CreditCardUpdateProperties").append(')')
    }
}
