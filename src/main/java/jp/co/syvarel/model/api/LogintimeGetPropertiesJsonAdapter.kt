/*
 * Reads and writes LogintimeGetProperties as a JSON object with four nullable fields, using shared
 * delegate adapters for the timestamps and the string. fromJson records in a bit mask which fields
 * appeared. If all four did, it calls the normal constructor. Otherwise it calls the class's
 * synthetic defaults constructor through reflection, cached in constructorRef, so absent fields
 * take their declared defaults. toJson always writes all four names, nulls included.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class LogintimeGetPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogintimeGetProperties>() {

    /**
     * Indices 0 to 3 match the when branches below and the mask bits 1, 2, 4 and 8 in that order.
     */
    private val options = JsonReader.Options.of("logintime", "createdate", "updatedate", "userId")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "logintime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Volatile, so a constructor looked up on one thread is seen by other threads. If two threads
     * race, both do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<LogintimeGetProperties>? = null

    override fun fromJson(reader: JsonReader): LogintimeGetProperties {
        var `logintime`: LocalDateTime? = null
        var `createdate`: LocalDateTime? = null
        var `updatedate`: LocalDateTime? = null
        var `userId`: String? = null
        // The mask starts with every bit set, and reading field n clears its bit. For example, if
        // only logintime and userId are present, bits 1 and 8 are cleared, leaving ~9 rather than
        // ~15.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still counts as present: it clears the bit and stores
                    // null.
                    `logintime` = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    `createdate` = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    `updatedate` = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    `userId` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties present: call the primary constructor, otherwise let defaults fill the gaps.
        return if (mask0 == 15.inv()) {
            LogintimeGetProperties(
                `logintime` = `logintime`,
                `createdate` = `createdate`,
                `updatedate` = `updatedate`,
                `userId` = `userId`
            )
        } else {
            // The synthetic constructor takes the four values, then the mask, where each set bit
            // selects that parameter's default, then a marker passed as null. The reflective
            // lookup runs once and its result is reused.
            val localConstructor: Constructor<LogintimeGetProperties> = this.constructorRef
                    ?: LogintimeGetProperties::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                    LocalDateTime::class.java, LocalDateTime::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                `logintime`,
                `createdate`,
                `updatedate`,
                `userId`,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogintimeGetProperties?) {
        // The same null rule as in LocationJsonAdapter applies: nullable values must go through
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logintime")
        nullableLocalDateTimeAdapter.toJson(writer, value_.logintime)
        writer.name("createdate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.createdate)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LogintimeGetProperties").append(')')
    }
}
