/*
 * Converts between JSON objects with the keys vote, updatedate and userId and VotePostProperties,
 * using Moshi. init fetches the delegate adapters from Moshi once, and fromJson and toJson reuse
 * them. fromJson records which keys appeared in a bit mask. When all keys are present it calls the
 * plain constructor; otherwise it calls a cached reflective constructor that lets absent
 * properties take their declared defaults.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class VotePostPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VotePostProperties>() {

    /**
     * The order fixes the indexes selectName returns (vote 0, updatedate 1, userId 2), and those
     * indexes drive the branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vote", "updatedate", "userId")

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?>

    
    /**
     * Looked up lazily on the first object with missing keys. Volatile, so other threads see the
     * stored value; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VotePostProperties>? = null

    init {
        val stringClass: Class<String> = String::class.java
        val stringAnnotations = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(stringClass, stringAnnotations, "vote")
        val localDateTimeClass: Class<LocalDateTime> = LocalDateTime::class.java
        val localDateTimeAnnotations = emptySet<Annotation>()
        nullableLocalDateTimeAdapter = moshi.adapter(localDateTimeClass, localDateTimeAnnotations, "updatedate")
    }

    override fun fromJson(reader: JsonReader): VotePostProperties? {
        reader.beginObject()
        var vote: kotlin.String? = null
        var updatedate: LocalDateTime? = null
        var userId: kotlin.String? = null
        // All 32 bits start set, and each known key clears its bit 0, 1 or 2. A duplicate key
        // overwrites the value and clears the same bit again. A key holding JSON null still counts
        // as present.
        var mask: kotlin.Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vote = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared. For example, JSON with only vote and
        // userId leaves 0xfffffffa, so the else branch runs and passes that mask to the defaults
        // constructor.
        return if (mask == 0xfffffff8.toInt()) {
            VotePostProperties(
                vote = vote,
                updatedate = updatedate,
                userId = userId
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<VotePostProperties> = this.constructorRef ?:
                VotePostProperties::class.java.getDeclaredConstructor(kotlin.String::class.java, LocalDateTime::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(vote, updatedate, userId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VotePostProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vote")
        nullableStringAdapter.toJson(writer, value_.vote)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the length of GeneratedJsonAdapter(VotePostProperties): 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VotePostProperties").append(')')
    }
}
