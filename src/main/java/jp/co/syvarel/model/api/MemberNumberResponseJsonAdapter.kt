/*
 * Converts MemberNumberResponse to and from JSON with one optional key. fromJson records in a bit
 * mask whether the key was seen, and that mask decides which constructor builds the result.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberNumberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MemberNumberResponse>() {

    private val options = JsonReader.Options.of("memberTypeResultRow")

    private val nullableResultNumberPropertiesAdapter =
        moshi.adapter<ResultNumberProperties>(
            ResultNumberProperties::class.java,
            setOf(),
            "memberTypeResultRow"
        )

    @Volatile
    private var constructorRef: Constructor<MemberNumberResponse>? = null

    override fun fromJson(reader: JsonReader): MemberNumberResponse {
        // All bits start set. Bit 0 stands for memberTypeResultRow and is cleared once that key is
        // read, even when its value is null.
        var mask0 = -1
        var memberTypeResult: ResultNumberProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    memberTypeResult = nullableResultNumberPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, meaning every bit is set except bit 0. That value means the key was
        // present, so its value, null or not, is passed straight in.
        return if (mask0 == 0xfffffffe.toInt()) {
            MemberNumberResponse(memberTypeResult)
        } else {
            // When the key is absent, the constructor that takes the value, the int mask and a
            // marker is used instead. Bit 0 is still set, so Kotlin applies the default null. The
            // reflective lookup is kept in constructorRef after its first use.
            val localConstructor: Constructor<MemberNumberResponse>? = constructorRef ?:
                    MemberNumberResponse::class.java.getDeclaredConstructor(ResultNumberProperties::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor!!.newInstance(memberTypeResult, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberNumberResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberTypeResultRow")
        nullableResultNumberPropertiesAdapter.toJson(writer, value.memberTypeResultRow)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").append("MemberNumberResponse").append(')')
        }.toString()
    }
}
