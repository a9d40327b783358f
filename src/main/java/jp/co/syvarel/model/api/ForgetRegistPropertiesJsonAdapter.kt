/*
 * Converts ForgetRegistProperties to and from JSON with Moshi. fromJson walks the object and
 * matches each name against the options table. It reads values through the shared String and
 * LocalDateTime delegate adapters and clears one mask bit per property seen; unknown names are
 * skipped. If every bit is cleared, the primary constructor runs directly. Otherwise a cached
 * reflective default-arguments constructor receives the mask. toJson calls name for all five
 * properties in a fixed order and hands each value, null included, to its delegate.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class ForgetRegistPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgetRegistProperties>() {

    /**
     * The order here fixes the indexes selectName returns, 0 for forgetKey through 4 for userId.
     * The when branches below depend on those indexes, so a reorder must change both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forgetKey",
            "forgetValidTime", "createdate", "updatedate", "userId")

    /**
     * One String adapter serves both forgetKey and userId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "forgetKey")

    /**
     * Shared by all three LocalDateTime properties. It is resolved from the given Moshi at
     * construction, so that Moshi must be able to adapt LocalDateTime.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "forgetValidTime")

    @Volatile
    private var constructorRef: Constructor<ForgetRegistProperties>? = null

    override fun fromJson(reader: JsonReader): ForgetRegistProperties {
        var forgetKey: String? = null
        var forgetValidTime: LocalDateTime? = null
        var createdate: LocalDateTime? = null
        var updatedate: LocalDateTime? = null
        var userId: String? = null
        // One bit per property, cleared once the property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and the later value wins; its mask bit is just cleared
            // a second time.
            when (reader.selectName(options)) {
                0 -> {
                    forgetKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    forgetValidTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    createdate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With bits 0 to 4 all cleared, -1 becomes 0xFFFFFFE0, which is -32. For example, an
        // object missing only createdate keeps bit 2 set, giving -28, and takes the reflective
        // path.
        if (mask0 == -32) {
            return ForgetRegistProperties(
                    forgetKey = forgetKey,
                    forgetValidTime = forgetValidTime,
                    createdate = createdate,
                    updatedate = updatedate,
                    userId = userId
                    )
        } else {
            // Missing properties are filled in by the default-arguments constructor.
            val localConstructor: Constructor<ForgetRegistProperties> = this.constructorRef
                    ?: ForgetRegistProperties::class.java.getDeclaredConstructor(String::class.java,
                            LocalDateTime::class.java, LocalDateTime::class.java, LocalDateTime::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask tell the synthetic constructor which arguments to replace with
            // their declared defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    forgetKey,
                    forgetValidTime,
                    createdate,
                    updatedate,
                    userId,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: ForgetRegistProperties?) {
        // Only a null top-level value throws. Null fields further down are passed on to the
        // delegate adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forgetKey")
        nullableStringAdapter.toJson(writer, value!!.forgetKey)

        writer.name("forgetValidTime")
        nullableLocalDateTimeAdapter.toJson(writer, value!!.forgetValidTime)

        writer.name("createdate")
        nullableLocalDateTimeAdapter.toJson(writer, value!!.createdate)

        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value!!.updatedate)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value!!.userId)

        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the text built,
     * GeneratedJsonAdapter(ForgetRegistProperties).
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ForgetRegistProperties")
            append(')')
        }
}
