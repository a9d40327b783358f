/*
 * Reads and writes HistoryTransactionResponse as a flat JSON object, with one shared string
 * adapter for six fields and a long adapter for "point". fromJson fills one nullable local per key
 * as names arrive in any order. It then constructs the object once endObject has consumed the
 * whole object, so a missing key is reported only at the end. toJson always emits all seven keys
 * in the fixed order of the option list.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoryTransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryTransactionResponse>() {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it, so reordering or inserting a name must shift those branches too.
     */
    private val options = JsonReader.Options.of(
            "id",
            "point",
            "reason",
            "transaction_date",
            "type",
            "type_display",
            "year_month"
    )

    /**
     * One string adapter is shared by all six string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "point")

    override fun fromJson(reader: JsonReader): HistoryTransactionResponse? {
        // Locals start null so that, after the loop, null means the key never appeared.
        var id: String? = null
        reader.beginObject()
        var point: Long? = null
        var reason: String? = null
        var transactionDate: String? = null
        var type: String? = null
        var typeDisplay: String? = null
        var yearMonth: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any key fails at once, and a key seen twice keeps its last
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> point = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                2 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                // The error helpers take the Kotlin property name first and the JSON key second,
                // and these differ only for the three snake_case keys.
                3 -> transactionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionDate", "transaction_date", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> typeDisplay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeDisplay", "type_display", reader)
                6 -> yearMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yearMonth", "year_month", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so an object lacking both id and type
        // reports id.
        return HistoryTransactionResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                point = point ?: throw Util.missingProperty("point", "point", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
                transactionDate = transactionDate ?: throw Util.missingProperty("transactionDate", "transaction_date", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                typeDisplay = typeDisplay ?: throw Util.missingProperty("typeDisplay", "type_display", reader),
                yearMonth = yearMonth ?: throw Util.missingProperty("yearMonth", "year_month", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryTransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("point")
        longAdapter.toJson(writer, value_.point)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("transaction_date")
        stringAdapter.toJson(writer, value_.transactionDate)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("type_display")
        stringAdapter.toJson(writer, value_.typeDisplay)
        writer.name("year_month")
        stringAdapter.toJson(writer, value_.yearMonth)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(HistoryTransactionResponse)"
}
