/*
 * Converts AnpanmanPrize to and from a JSON object with six snake_case keys. fromJson matches each
 * key by index against the options table and reads it through one of two shared nullable adapters.
 * It also clears that key's bit in a mask. The final mask picks either the plain constructor or
 * Kotlin's default-arguments constructor, which is found once by reflection and then cached.
 * toJson writes the same six keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPrizeJsonAdapter(moshi: Moshi) : JsonAdapter<AnpanmanPrize>() {

    /**
     * selectName returns an index into this list, so the when branches and mask bits 0 to 5 must
     * follow this exact order.
     */
    private val options = JsonReader.Options.of(
        "id", "prize_name", "description", "exchange_point", "start_datetime", "end_datetime"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "prizeName"
    )

    @Volatile
    private var constructorRef: Constructor<AnpanmanPrize>? = null

    override fun fromJson(reader: JsonReader): AnpanmanPrize {
        // Starts with all 32 bits set. Each key read clears its bit even when its value is JSON
        // null, and a repeated key just overwrites the variable.
        var mask0 = -1
        var id: Int? = null
        var prizeName: String? = null
        var description: String? = null
        var exchangePoint: Int? = null
        var startDatetime: String? = null
        var endDatetime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    prizeName = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000002.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000004.inv()
                }
                3 -> {
                    exchangePoint = nullableIntAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000008.inv()
                }
                4 -> {
                    startDatetime = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000010.inv()
                }
                5 -> {
                    endDatetime = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // selectName gives -1 for names outside options, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with bits 0 to 5 cleared, which means all six keys appeared.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            AnpanmanPrize(
                id = id,
                prizeName = prizeName,
                description = description,
                exchangePoint = exchangePoint,
                startDatetime = startDatetime,
                endDatetime = endDatetime
            )
        } else {
            // Example: with only id and prize_name present, the mask is 0xFFFFFFFC. Bits 2 to 5
            // stay set, so the last four parameters take AnpanmanPrize's defaults and the nulls
            // passed for them are ignored. The trailing null fills the DefaultConstructorMarker
            // slot.
            val localConstructor = this.constructorRef
                ?: AnpanmanPrize::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id,
                prizeName,
                description,
                exchangePoint,
                startDatetime,
                endDatetime,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws. Every key is written, and whether null members reach the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AnpanmanPrize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("prize_name")
        nullableStringAdapter.toJson(writer, value_.prizeName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("exchange_point")
        nullableIntAdapter.toJson(writer, value_.exchangePoint)
        writer.name("start_datetime")
        nullableStringAdapter.toJson(writer, value_.startDatetime)
        writer.name("end_datetime")
        nullableStringAdapter.toJson(writer, value_.endDatetime)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(AnpanmanPrize)") }
    }
}
