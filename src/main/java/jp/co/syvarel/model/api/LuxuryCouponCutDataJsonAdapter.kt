/*
 * Reads and writes LuxuryCouponCutData as a JSON object with an optional, nullable "usedCoupon"
 * key. fromJson records in a bit mask whether the key was seen. It then builds the object either
 * directly or through the Kotlin defaults constructor, so an absent key still gets the class's
 * default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryCouponCutDataJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryCouponCutData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("usedCoupon")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "usedCoupon")

    @Volatile
    private var constructorRef: Constructor<LuxuryCouponCutData>? = null

    override fun fromJson(reader: JsonReader): LuxuryCouponCutData {
        // Each set bit means "use the default" for that parameter, so -1 marks every parameter as
        // absent.
        var mask0 = -1
        reader.beginObject()
        var usedCoupon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    usedCoupon = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present, even when its value was
                    // JSON null.
                    mask0 = mask0 and 0x0001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this path is taken only when "usedCoupon" was read.
        if (mask0 == -2) {
            return LuxuryCouponCutData(usedCoupon = usedCoupon)
        } else {
            // Absent properties keep their defaults via the synthetic defaults constructor
            val localConstructor: Constructor<LuxuryCouponCutData> = this.constructorRef
                ?: LuxuryCouponCutData::class.java.getDeclaredConstructor(
                    String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -1, bit 0 is set and the constructor applies the default in place of the
            // null passed in; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                usedCoupon,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryCouponCutData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usedCoupon")
        nullableStringAdapter.toJson(writer, value.usedCoupon)
        writer.endObject()
    }

    /**
     * 41 is 21 prefix characters, plus 19 for the type name, plus 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("LuxuryCouponCutData")
        append(')')
    }
}
