/*
 * Reads and writes LuxuryCouponCutResponse as a JSON object with nullable "status" and "data"
 * keys, handing each value to the Moshi adapter for its type. fromJson tracks in a bit mask which
 * keys appeared. When either key is missing, it falls back to the Kotlin defaults constructor.
 * toJson emits both names, and how a null value is written is left to the writer.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryCouponCutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryCouponCutResponse>() {
    /**
     * Index 0 is "status" and index 1 is "data", matching mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
        moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")
    private val nullableLuxuryCouponCutDataAdapter: JsonAdapter<LuxuryCouponCutData?> =
        moshi.adapter(LuxuryCouponCutData::class.java, emptySet(), "data")

    /**
     * Looked up once by reflection and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<LuxuryCouponCutResponse>? = null

    override fun fromJson(reader: JsonReader): LuxuryCouponCutResponse {
        var mask0 = -1
        reader.beginObject()
        var status: LuxuryStatus? = null
        var data: LuxuryCouponCutData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableLuxuryStatusAdapter.fromJson(reader)
                    // Clearing a bit marks its parameter as supplied, whether or not the value was
                    // null.
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    data = nullableLuxuryCouponCutDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so only an object holding both keys takes the direct
        // path. For example, {"status":null} leaves the mask at -2 and goes to the constructor
        // below.
        if (mask0 == -4) {
            return LuxuryCouponCutResponse(
                status = status,
                data = data
            )
        } else {
            // Absent properties keep their defaults via the synthetic defaults constructor
            val localConstructor: Constructor<LuxuryCouponCutResponse> = this.constructorRef
                ?: LuxuryCouponCutResponse::class.java.getDeclaredConstructor(
                    LuxuryStatus::class.java, LuxuryCouponCutData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which of the passed values to replace with defaults;
            // the last argument fills the marker slot.
            return localConstructor.newInstance(
                status,
                data,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryCouponCutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null status or data appears as JSON null or is left out depends on the
        // writer's serializeNulls setting.
        writer.name("status")
        nullableLuxuryStatusAdapter.toJson(writer, value.status)
        writer.name("data")
        nullableLuxuryCouponCutDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 45 is 21 prefix characters, plus 23 for the type name, plus 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("LuxuryCouponCutResponse")
        append(')')
    }
}
