/*
 * Converts AnpanmanPointExpirationDetails to and from a JSON object with the keys "expire" and
 * "point" using Moshi's streaming reader and writer. fromJson matches each key against a fixed
 * options table and hands the value to a nullable String or Int adapter. It also records in a bit
 * mask which keys were seen, and that mask decides between the plain constructor and a cached
 * reflective defaults constructor. toJson always writes both keys, nulls included.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPointExpirationDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnpanmanPointExpirationDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expire", "point")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expire")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "point")

    @Volatile
    private var constructorRef: Constructor<AnpanmanPointExpirationDetails>? = null

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(AnpanmanPointExpirationDetails)") }
    override fun fromJson(reader: JsonReader): AnpanmanPointExpirationDetails {
        reader.beginObject()
        var expire: String? = null
        var point: Int? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                /** expire **/
                0 -> {
                    expire = nullableStringAdapter.fromJson(reader)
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
        // Both keys clear bits 0 and 1 of the all-ones -1, giving -4, so the ordinary constructor
        // is used; with only "point" present the mask stays -2 and the defaults branch runs.
        return if (mask0 == -4) {
            AnpanmanPointExpirationDetails(
                expire = expire,
                point = point
            )
        } else {
            // Absent fields take their defaults through the synthetic defaults constructor.
            val localConstructorRef: Constructor<AnpanmanPointExpirationDetails> = this.constructorRef ?:
            AnpanmanPointExpirationDetails::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
            // Each bit still set in the mask makes that parameter take its declared default
            // instead of the passed null, and the trailing null fills the marker slot.
            localConstructorRef.newInstance(
                expire,
                point,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnpanmanPointExpirationDetails?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire")
        nullableStringAdapter.toJson(writer, value_.expire)
        writer.name("point")
        nullableIntAdapter.toJson(writer, value_.point)
        writer.endObject()
    }
}
