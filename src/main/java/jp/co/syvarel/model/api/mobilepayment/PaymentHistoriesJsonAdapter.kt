/*
 * Reads and writes PaymentHistories as a JSON object with the keys nextIndex, payments and
 * totalCount, handing each value to an adapter taken from the shared Moshi instance. fromJson
 * collects the three values in local variables while it scans keys in any order. It builds the
 * object only after the closing brace, so required keys are checked once the whole object has been
 * read. toJson always emits the three keys in a fixed order.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class PaymentHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentHistories?>() {

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("PaymentHistories").append(')')
        return sb.toString()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("nextIndex",
        "payments",
        "totalCount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(),
        "nextIndex")

    /**
     * The parameterized List type lets Moshi find the element adapter for PaymentHistory records.
     */
    private val listOfPaymentHistoryAdapter: JsonAdapter<List<PaymentHistories.PaymentHistory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PaymentHistories.PaymentHistory::class.java),
            emptySet(),
            "histories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(),
        "totalCount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentHistories {
        var nextIndex: Int? = null
        var histories: List<PaymentHistories.PaymentHistory>? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the input, the later value overwrites the earlier one, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> nextIndex = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null here throws at once, while a missing key is reported only
                // after endObject.
                1 -> histories = listOfPaymentHistoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("histories",
                        "payments",
                        reader)
                2 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount",
                        "totalCount",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"payments":[],"totalCount":0} yields nextIndex null, an empty list and
        // totalCount 0, because nextIndex may be absent or null without error.
        return PaymentHistories(nextIndex = nextIndex,
            histories = histories
                ?: throw Util.missingProperty("histories", "payments", reader),
            totalCount = totalCount
                ?: throw Util.missingProperty("totalCount", "totalCount", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentHistories?) {
        // The adapter is declared over a nullable type but still rejects null when writing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextIndex")
        nullableIntAdapter.toJson(writer, value.nextIndex)
        writer.name("payments")
        listOfPaymentHistoryAdapter.toJson(writer, value.histories)
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
