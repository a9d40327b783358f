/*
 * Converts AnpanmanPointUsageHistoryEntry to and from a JSON object with the keys "datetime",
 * "prize_id", "exchange_point" and "number". fromJson walks the object once, parses each known key
 * with a nullable String or Int adapter, and clears a matching bit in a 32-bit mask. The final
 * mask picks either the plain constructor or a reflective defaults constructor, which is looked up
 * on first need and cached. toJson emits all four keys in a fixed order, writing null for absent
 * values.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPointUsageHistoryEntryJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnpanmanPointUsageHistoryEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datetime",
        "prize_id", "exchange_point", "number")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "datetime")

    /**
     * One nullable Int adapter is shared by prizeId, exchangePoint and number; the "prizeId" name
     * is just the one it was requested with.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "prizeId")

    @Volatile
    private var constructorRef: Constructor<AnpanmanPointUsageHistoryEntry>? = null

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(AnpanmanPointUsageHistoryEntry)") }
    override fun fromJson(reader: JsonReader): AnpanmanPointUsageHistoryEntry {
        reader.beginObject()
        var datetime: String? = null
        var prizeId: Int? = null
        var exchangePoint: Int? = null
        var number: Int? = null
        // Bits 1, 2, 4 and 8 stand for datetime, prizeId, exchangePoint and number, in the order
        // of the options table.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                /** datetime **/
                0 -> {
                    datetime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                /** prizeId **/
                1 -> {
                    prizeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                /** exchangePoint **/
                2 -> {
                    exchangePoint = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                /** number **/
                3 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four keys clear the low four bits of -1, giving -16; if "number" is missing, the
        // mask is -1 and not 7, which is -8, and the defaults path runs.
        return if (mask0 == -16) {
            AnpanmanPointUsageHistoryEntry(
                datetime = datetime,
                prizeId = prizeId,
                exchangePoint = exchangePoint,
                number = number
            )
        } else {
            // Absent fields take their defaults through the synthetic defaults constructor.
            val localConstructorRef: Constructor<AnpanmanPointUsageHistoryEntry> = this.constructorRef ?:
            AnpanmanPointUsageHistoryEntry::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Integer::class.java, Integer::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The nulls passed for absent fields are replaced by defaults wherever their bit is
            // still set.
            localConstructorRef.newInstance(
                datetime,
                prizeId,
                exchangePoint,
                number,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnpanmanPointUsageHistoryEntry?) {
        // A null entry throws here instead of producing JSON null.
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value_.datetime)
        writer.name("prize_id")
        nullableIntAdapter.toJson(writer, value_.prizeId)
        writer.name("exchange_point")
        nullableIntAdapter.toJson(writer, value_.exchangePoint)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
