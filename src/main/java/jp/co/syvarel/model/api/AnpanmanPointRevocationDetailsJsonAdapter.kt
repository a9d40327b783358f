/*
 * Reads and writes AnpanmanPointRevocationDetails as a JSON object with the keys
 * "revoked_datetime" and "point". Incoming keys are matched by index against the options table,
 * each value is parsed by a nullable String or Int adapter, and each match clears one mask bit.
 * After the object ends, a fully cleared pair of bits means the direct constructor is used;
 * otherwise a reflective constructor, looked up once and kept in a volatile field, applies
 * defaults for the keys that were absent.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPointRevocationDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnpanmanPointRevocationDetails>() {
    /**
     * The index of each name here is the case label in fromJson: 0 for "revoked_datetime", 1 for
     * "point".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("revoked_datetime", "point")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "revokedDatetime")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "point")

    @Volatile
    private var constructorRef: Constructor<AnpanmanPointRevocationDetails>? = null

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(AnpanmanPointRevocationDetails)") }
    override fun fromJson(reader: JsonReader): AnpanmanPointRevocationDetails {
        reader.beginObject()
        var revokedDatetime: String? = null
        var point: Int? = null
        // Bit 0 stands for revokedDatetime and bit 1 for point; a bit still set at the end means
        // that key never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                /** revokedDatetime **/
                0 -> {
                    revokedDatetime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                /** point **/
                1 -> {
                    point = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read, even if their values were
        // JSON null.
        return if (mask0 == -4) {
            AnpanmanPointRevocationDetails(revokedDatetime = revokedDatetime, point =
                    point)
        } else {
            // Absent fields take their defaults through the synthetic defaults constructor.
            val localConstructorRef: Constructor<AnpanmanPointRevocationDetails> = this.constructorRef ?:
            AnpanmanPointRevocationDetails::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                revokedDatetime,
                point,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnpanmanPointRevocationDetails?) {
        if (value_ === null) {
            // A null value is rejected here rather than written as JSON null; callers that need
            // null output must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("revoked_datetime")
        nullableStringAdapter.toJson(writer, value_.revokedDatetime)
        writer.name("point")
        nullableIntAdapter.toJson(writer, value_.point)
        writer.endObject()
    }
}
