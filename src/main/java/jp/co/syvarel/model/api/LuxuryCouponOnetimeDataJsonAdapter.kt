/*
 * Reads and writes LuxuryCouponOnetimeData, mapping the JSON keys "coupon", "expired" and
 * "usedCoupon" onto authorizedCode, expiredDateTimeString and usedCoupon. The first two are
 * required and non-null, and they are checked both while reading and before construction. Only
 * usedCoupon is tracked in the bit mask, because it alone has a default. When usedCoupon is
 * absent, the object is built through the cached Kotlin defaults constructor.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LuxuryCouponOnetimeDataJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryCouponOnetimeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon", "expired", "usedCoupon")
    /**
     * Non-null adapter shared by both required string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authorizedCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "usedCoupon")

    @Volatile
    private var constructorRef: Constructor<LuxuryCouponOnetimeData>? = null

    override fun fromJson(reader: JsonReader): LuxuryCouponOnetimeData {
        var mask0 = -1
        reader.beginObject()
        // Required values start as null so that an absent key can be detected after the loop.
        var authorizedCode: String? = null
        var expiredDateTimeString: String? = null
        var usedCoupon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws immediately, naming the property and its
                // JSON key.
                0 -> authorizedCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizedCode", "coupon", reader)
                1 -> expiredDateTimeString =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiredDateTimeString",
                        "expired",
                        reader
                    )
                2 -> {
                    usedCoupon = nullableStringAdapter.fromJson(reader)
                    // Bit 2 belongs to the third constructor parameter; bits 0 and 1 are never
                    // cleared because the required parameters have no default.
                    mask0 = mask0 and 0x0004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5. A body such as {"coupon":"a","expired":"b"} leaves the mask
        // at -1 and takes the reflective path instead.
        if (mask0 == -5) {
            return LuxuryCouponOnetimeData(
                authorizedCode = authorizedCode ?: throw Util.missingProperty("authorizedCode", "coupon", reader),
                expiredDateTimeString = expiredDateTimeString ?: throw Util.missingProperty(
                    "expiredDateTimeString",
                    "expired",
                    reader
                ),
                usedCoupon = usedCoupon
            )
        } else {
            // Absent properties keep their defaults via the synthetic defaults constructor
            val localConstructor: Constructor<LuxuryCouponOnetimeData> = this.constructorRef
                ?: LuxuryCouponOnetimeData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required values are checked again here, so a missing "coupon" throws on either path.
            // Mask -1 leaves bits 0 and 1 set, and the constructor ignores those bits for
            // parameters without defaults.
            return localConstructor.newInstance(
                authorizedCode ?: throw Util.missingProperty("authorizedCode", "coupon", reader),
                expiredDateTimeString ?: throw Util.missingProperty("expiredDateTimeString", "expired", reader),
                usedCoupon,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LuxuryCouponOnetimeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon")
        stringAdapter.toJson(writer, value.authorizedCode)
        writer.name("expired")
        stringAdapter.toJson(writer, value.expiredDateTimeString)
        // The name is always written; a null usedCoupon is then emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.name("usedCoupon")
        nullableStringAdapter.toJson(writer, value.usedCoupon)
        writer.endObject()
    }

    /**
     * 45 is 21 prefix characters, plus 23 for the type name, plus 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("LuxuryCouponOnetimeData")
        append(')')
    }
}
