/*
 * Converts LogintimePostProperties to and from a JSON object with three nullable fields. A shared
 * LocalDateTime adapter handles both timestamps and a String adapter handles userId. While
 * reading, a bit mask tracks which names appeared. A full set uses the primary constructor, and
 * any gap goes through the reflective defaults constructor, which is cached in constructorRef
 * after the first lookup. Writing emits every name, including null values.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class LogintimePostPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogintimePostProperties>() {

    /**
     * Indices 0, 1 and 2 line up with the when branches and with mask bits 1, 2 and 4.
     */
    private val options = JsonReader.Options.of("logintime", "updatedate", "userId")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "logintime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<LogintimePostProperties>? = null

    override fun fromJson(reader: JsonReader): LogintimePostProperties {
        var `logintime`: LocalDateTime? = null
        var `updatedate`: LocalDateTime? = null
        var `userId`: String? = null
        // All bits start set, and each field read clears its bit. If only updatedate is present,
        // the mask ends as ~2, so the defaults constructor runs with bits 1 and 4 set and defaults
        // logintime and userId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `logintime` = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    `updatedate` = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null for userId counts as present and yields null, which gives the
                    // same value as an omitted field.
                    `userId` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties present: call the primary constructor, otherwise let defaults fill the gaps.
        return if (mask0 == 7.inv()) {
            LogintimePostProperties(
                `logintime` = `logintime`,
                `updatedate` = `updatedate`,
                `userId` = `userId`
            )
        } else {
            // This parameter list must match the synthetic constructor: the three values, the Int
            // mask and the marker, which is passed as null below. Any change to the class's fields
            // must be mirrored here.
            val localConstructor: Constructor<LogintimePostProperties> = this.constructorRef
                    ?: LogintimePostProperties::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                    LocalDateTime::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                `logintime`,
                `updatedate`,
                `userId`,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogintimePostProperties?) {
        // Accepts only non-null values; callers that write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logintime")
        nullableLocalDateTimeAdapter.toJson(writer, value_.logintime)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LogintimePostProperties").append(')')
    }
}
