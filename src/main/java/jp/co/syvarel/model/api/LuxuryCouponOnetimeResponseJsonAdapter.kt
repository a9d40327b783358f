/*
 * Converts LuxuryCouponOnetimeResponse to and from a JSON object with keys "status" and "data",
 * passing each value to an adapter for its nested type that Moshi supplies. fromJson tracks in a
 * bitmask which keys appeared and uses it to pick a constructor, caching the reflective one in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryCouponOnetimeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LuxuryCouponOnetimeResponse>() {

    /**
     * The index in this list is what selectName returns, so it must match the when branches: 0 for
     * status, 1 for data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
        moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")

    private val nullableLuxuryCouponOnetimeDataAdapter: JsonAdapter<LuxuryCouponOnetimeData?> =
        moshi.adapter(LuxuryCouponOnetimeData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<LuxuryCouponOnetimeResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LuxuryCouponOnetimeResponse)"
    }

    override fun fromJson(reader: JsonReader): LuxuryCouponOnetimeResponse {
        var status: LuxuryStatus? = null
        var data: LuxuryCouponOnetimeData? = null
        // Every bit starts set. Reading status clears bit 0 and reading data clears bit 1, so both
        // keys give 0xfffffffc and only data gives 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped and a repeated key overwrites the earlier value. An
            // explicit JSON null is stored and still counts as present.
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableLuxuryStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableLuxuryCouponOnetimeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields read: use the primary constructor; otherwise the synthetic defaults constructor
        return if (mask0 == (0xfffffffc).toInt()) {
            LuxuryCouponOnetimeResponse(status, data)
        } else {
            val localConstructor: Constructor<LuxuryCouponOnetimeResponse> = this.constructorRef ?:
                    LuxuryCouponOnetimeResponse::class.java.getDeclaredConstructor(LuxuryStatus::class.java, LuxuryCouponOnetimeData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit makes the constructor use that parameter's default, null here; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(status, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryCouponOnetimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        // A null field still goes through its adapter; whether the key is emitted then depends on
        // the writer's serializeNulls setting.
        nullableLuxuryStatusAdapter.toJson(writer, value.status)
        writer.name("data")
        nullableLuxuryCouponOnetimeDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
