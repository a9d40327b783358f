/*
 * Converts CouponNumberResponse to and from JSON, where coupon may be absent, null or an object.
 * fromJson records in mask0 whether the key appeared. When it did, the normal constructor is
 * called. Otherwise a reflectively found constructor that takes the mask and a marker lets Kotlin
 * apply the parameter default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponNumberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponNumberResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon")
    private val nullableResultNumberPropertiesAdapter: JsonAdapter<ResultNumberProperties?> =
        moshi.adapter(ResultNumberProperties::class.java, emptySet(), "coupon")

    /**
     * Looked up on first need and then reused. Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CouponNumberResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CouponNumberResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponNumberResponse {
        var coupon: ResultNumberProperties? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coupon = nullableResultNumberPropertiesAdapter.fromJson(reader)
                    // Clearing bit 0 marks coupon as supplied even when the JSON value was null.
                    // {"coupon":null} leaves mask0 at 0xfffffffe, while {} keeps it at -1.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return CouponNumberResponse(
                coupon = coupon
            )
        }
        val constructorRef = this.constructorRef
            ?:
            (CouponNumberResponse::class.java.getDeclaredConstructor(ResultNumberProperties::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                this.constructorRef = it
            }
        // With mask0 still -1, bit 0 stays set and the parameter default of null is used. The
        // trailing null fills the marker slot.
        return constructorRef.newInstance(
            coupon, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponNumberResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon")
        nullableResultNumberPropertiesAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }
}
