/*
 * Moshi adapter for VotePostResponse that reads and writes a JSON object whose only known key is
 * userbase. The userbase value is delegated to the VotePostProperties adapter obtained from Moshi
 * in init. fromJson tracks in a one-bit mask whether userbase appeared and chooses between the
 * direct constructor and a cached reflective one that applies the null default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VotePostResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VotePostResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userbase")

    private val nullableVotePostPropertiesAdapter: JsonAdapter<VotePostProperties?>

    
    @Volatile
    private var constructorRef: Constructor<VotePostResponse>? = null

    init {
        val votePostPropertiesClass: Class<VotePostProperties> = VotePostProperties::class.java
        val votePostPropertiesAnnotations = emptySet<Annotation>()
        nullableVotePostPropertiesAdapter = moshi.adapter(votePostPropertiesClass, votePostPropertiesAnnotations, "userbase")
    }

    override fun fromJson(reader: JsonReader): VotePostResponse? {
        reader.beginObject()
        var userbase: VotePostProperties? = null
        // Starts with all bits set, and bit 0 is cleared when userbase is read, even if its value
        // is JSON null. A null key and a missing key therefore take different paths, but both end
        // with userbase null.
        var mask: kotlin.Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userbase = nullableVotePostPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            VotePostResponse(
                userbase = userbase
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<VotePostResponse> = this.constructorRef ?:
                VotePostResponse::class.java.getDeclaredConstructor(VotePostProperties::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(userbase, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VotePostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userbase")
        nullableVotePostPropertiesAdapter.toJson(writer, value_.userbase)
        writer.endObject()
    }

    /**
     * 38 is 21 characters of GeneratedJsonAdapter( plus 16 of VotePostResponse plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VotePostResponse").append(')')
    }
}
