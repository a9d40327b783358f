/*
 * Reads and writes SegmentForm as a JSON object through three delegate adapters taken from the
 * given Moshi: String for the ids, LocalDateTime for the expiry and primitive Int for the
 * information id. fromJson collects each matched key into a nullable local and skips unknown keys.
 * Only after the object closes does it check that all four were present. toJson emits the keys in
 * the same order as the options table.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class SegmentFormJsonAdapter(moshi: Moshi):JsonAdapter<SegmentForm>(){
    /**
     * Index order drives the when below (user_id 0, couponId 1, expiredDate 2, informationId 3);
     * the JSON key is user_id, not userId.
     */
    private val options = JsonReader.Options.of("user_id", "couponId", "expiredDate", "informationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * The expiry's wire format is whatever the LocalDateTime adapter in the given Moshi produces;
     * this class adds no formatting of its own.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "expiredDate")
    /**
     * Uses the primitive int type, so a JSON number with a fraction or outside int range is
     * rejected by Moshi's int reading rather than truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "informationId")

    override fun fromJson(reader: JsonReader): SegmentForm? {
        reader.beginObject()

        var userId: String? = null
        var couponId: String? = null
        var expiredDate: LocalDateTime? = null
        var informationId: Int? = null
        while (reader.hasNext()) {
            val selectedCaseLabel = reader.selectName(options)
            when (selectedCaseLabel) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = this.stringAdapter.fromJson(reader)
                    if (userId == null) {
                        // Errors name both the Kotlin property and the JSON key, here userId and
                        // user_id, so messages point at the key actually sent.
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }
                1 -> {
                    couponId = this.stringAdapter.fromJson(reader)
                    if (couponId == null) {
                        throw Util.unexpectedNull("couponId", "couponId", reader)
                    }
                }
                2 -> {
                    expiredDate = this.localDateTimeAdapter.fromJson(reader)
                    if (expiredDate == null) {
                        throw Util.unexpectedNull("expiredDate", "expiredDate", reader)
                    }
                }
                3 -> {
                    informationId = this.intAdapter.fromJson(reader)
                    if (informationId == null) {
                        throw Util.unexpectedNull("informationId", "informationId", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Checked in declaration order; with {"couponId":"a"} the first failure is userId,
        // reported as missing user_id.
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (couponId == null) {
            throw Util.missingProperty("couponId", "couponId", reader)
        }
        if (expiredDate == null) {
            throw Util.missingProperty("expiredDate", "expiredDate", reader)
        }
        if (informationId == null) {
            throw Util.missingProperty("informationId", "informationId", reader)
        }
        return SegmentForm(userId as String, couponId as String, expiredDate as LocalDateTime,
                informationId as Int)
    }

    override fun toJson(writer: JsonWriter, value_: SegmentForm?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("couponId")
        this.stringAdapter.toJson(writer, value_.couponId)
        writer.name("expiredDate")
        this.localDateTimeAdapter.toJson(writer, value_.expiredDate)
        writer.name("informationId")
        this.intAdapter.toJson(writer, value_.informationId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).run{
            append("GeneratedJsonAdapter(SegmentForm)")
            toString()
        }
    }
}
