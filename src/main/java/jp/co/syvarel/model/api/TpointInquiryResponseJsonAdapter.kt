/*
 * Reads and writes TpointInquiryResponse for Moshi. fromJson fills ten locals in one pass over the
 * object: status is required and non-null, while the other nine keys are optional and nullable. A
 * bit mask records which optional keys appeared. When all nine appeared, it calls the public
 * constructor directly; otherwise it looks up, caches and calls the Kotlin default-argument
 * constructor, passing the mask so absent fields take their declared defaults. toJson always
 * writes all ten keys.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import t.EnumHashHelper
import java.lang.reflect.Constructor

class TpointInquiryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TpointInquiryResponse>() {
    @Volatile
    private var constructorRef: Constructor<TpointInquiryResponse>? = null
    /**
     * Each name's index is its when branch. For indexes 1 to 9, it is also the bit cleared in
     * mask: index n clears 1 shl n, so tid at index 4 clears 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "point_result", "tlsc", "mem_id", "tid", "point", "point_limit", "kikankotei_su", "kikankotei_info", "yobi")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Accepts JSON null and returns it. stringAdapter, by contrast, serves only the required
     * status field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pointResult")

    override fun fromJson(jsonReader: JsonReader): TpointInquiryResponse {
        jsonReader.beginObject()
        // Cleared bits mark the optional fields that were present in the JSON
        var mask = -1
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var string5: String? = null
        var string6: String? = null
        var string7: String? = null
        var string8: String? = null
        var string9: String? = null
        var string10: String? = null
        while (true) {
            if (!jsonReader.hasNext()) {
                break
            }
            when (jsonReader.selectName(options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    string = stringAdapter.fromJson(jsonReader)
                    if (string == null) {
                        throw Util.unexpectedNull("status", "status", jsonReader)
                    }
                }
                1 -> {
                    // A key sent as JSON null still clears its bit, so it counts as present and is
                    // passed to the constructor explicitly as null.
                    string2 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    string3 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    string4 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    string5 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    string6 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    string7 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    string8 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    string9 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    string10 = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        jsonReader.endObject()
        // -1023 is -1 with bits 1 through 9 all cleared: 0x3FE is 1022, and -1 and 1022.inv()
        // equals -1023. This means every optional key appeared. Bit 0, for status, is never
        // touched.
        if (mask == -1023) {
            return if (string == null) {
                throw Util.missingProperty("status", "status", jsonReader)
            } else {
                TpointInquiryResponse(string, string2, string3, string4, string5, string6, string7, string8, string9, string10)
            }
        }
        // Some optional fields were absent: let the constructor's defaults fill them in
        val localConstructor: Constructor<TpointInquiryResponse> = this.constructorRef
            ?: TpointInquiryResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // In the synthetic constructor, each set bit of the Int argument makes Kotlin use that
        // parameter's default, and the final null fills the marker parameter. For example, if only
        // point arrived, mask is -1 and 0x20.inv(), so every other optional field defaults to
        // null. A missing status throws before newInstance runs.
        return localConstructor.newInstance(
            string ?: throw Util.missingProperty("status", "status", jsonReader),
            string2,
            string3,
            string4,
            string5,
            string6,
            string7,
            string8,
            string9,
            string10,
            mask,
            null
        )
    }

    /**
     * Every key is written, including optional ones holding null. How a null value appears in the
     * output is left to the nullable adapter and the writer.
     */
    override fun toJson(jsonWriter: JsonWriter, tpointInquiryResponse: TpointInquiryResponse?) {
        if (tpointInquiryResponse != null) {
            jsonWriter.beginObject()
            jsonWriter.name("status")
            stringAdapter.toJson(jsonWriter, tpointInquiryResponse.status)
            jsonWriter.name("point_result")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.pointResult)
            jsonWriter.name("tlsc")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.tlsc)
            jsonWriter.name("mem_id")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.memId)
            jsonWriter.name("tid")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.tid)
            jsonWriter.name("point")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.point)
            jsonWriter.name("point_limit")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.pointLimit)
            jsonWriter.name("kikankotei_su")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.kikankoteiSu)
            jsonWriter.name("kikankotei_info")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.kikankoteiInfo)
            jsonWriter.name("yobi")
            nullableStringAdapter.toJson(jsonWriter, tpointInquiryResponse.yobi)
            jsonWriter.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String = EnumHashHelper.c(
        43,
        "GeneratedJsonAdapter(TpointInquiryResponse)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
