/*
 * Converts CouponProperties to and from JSON through Moshi, handing each value to the string,
 * LocalDateTime or BoolType adapter taken from the Moshi instance. fromJson reads the known keys
 * into locals and clears one bit of a mask for each key it meets. When all seven keys appeared it
 * calls the constructor directly; otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection, and the set bits make absent properties take their declared defaults. toJson
 * writes all seven keys in a fixed order. The reflective constructor is cached in constructorRef
 * and reused on later calls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class CouponPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<CouponProperties>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attributetype",
        "contentattributetype",
        "createdate",
        "updatedate",
        "userId",
        "value",
        "couponId"
    )

    /**
     * One adapter serves all four String properties; the last argument is only a property name
     * that Moshi can use when it reports errors.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "attributetype")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "createdate")

    private val nullableBoolTypeAdapter: JsonAdapter<BoolType> = moshi.adapter(BoolType::class.java, emptySet(), "value")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, each does the lookup and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CouponProperties>? = null

    override fun fromJson(reader: JsonReader): CouponProperties {
        reader.beginObject()

        var attributetype: String? = null
        var contentattributetype: String? = null
        var createdate: LocalDateTime? = null
        var updatedate: LocalDateTime? = null
        var userId: String? = null
        var value: BoolType? = null
        var couponId: String? = null

        // Bit i stands for the key at options index i; a bit left set tells the defaults
        // constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields from the server do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // overrides the property's default.
                    attributetype = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    contentattributetype = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    createdate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    value = nullableBoolTypeAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    couponId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<CouponProperties>? = constructorRef
        // Seven cleared low bits leave -1 with its bits 0 to 6 cleared, which is -128; one missing
        // key, such as "couponId", leaves bit 6 set, giving -64, and goes down the reflective
        // path.
        if (mask == -128) {
            // This branch is a performance optimization, it avoids reflection in the common case.
            return CouponProperties(attributetype, contentattributetype, createdate, updatedate, userId, value, couponId)
        } else {
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: the seven
                // property types in order, then the Int mask, then the marker type.
                localConstructor = CouponProperties::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, LocalDateTime::class.java, LocalDateTime::class.java, String::class.java,
                    BoolType::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The marker parameter is only there to pick out the synthetic constructor, so null is
            // passed for it.
            return localConstructor!!.newInstance(
                attributetype, contentattributetype, createdate, updatedate, userId, value, couponId,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponProperties?) {
        // This adapter is not null-safe by itself; a caller that can pass null must use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attributetype")
        this.nullableStringAdapter.toJson(writer, value_.attributetype)

        writer.name("contentattributetype")
        this.nullableStringAdapter.toJson(writer, value_.contentattributetype)

        writer.name("createdate")
        this.nullableLocalDateTimeAdapter.toJson(writer, value_.createdate)

        writer.name("updatedate")
        this.nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)

        writer.name("userId")
        this.nullableStringAdapter.toJson(writer, value_.userId)

        writer.name("value")
        this.nullableBoolTypeAdapter.toJson(writer, value_.value)

        writer.name("couponId")
        this.nullableStringAdapter.toJson(writer, value_.couponId)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 equals the length of the appended text, so the builder never grows.
        return buildString(38) { append("GeneratedJsonAdapter(CouponProperties)") }
    }
}
