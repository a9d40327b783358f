/*
 * Moshi adapter that maps a JSON object with the keys vote and voteResultRow to VoteResponse and
 * back. Both nested values go through adapters fetched from Moshi in init, so their own JSON shape
 * is decided there. fromJson records which of the two keys appeared in a bit mask. It then either
 * calls the constructor directly or, when a key was missing, calls a reflectively found
 * constructor that takes the mask so the missing property gets its null default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteResponse>() {

    /**
     * The order fixes the indexes returned by selectName: vote is 0 and voteResultRow is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vote", "voteResultRow")

    private val nullableVoteResponseVoteAdapter: JsonAdapter<VoteResponseVote?>

    private val nullableVoteResponseVoteResultRowAdapter: JsonAdapter<VoteResponseVoteResultRow?>

    
    @Volatile
    private var constructorRef: Constructor<VoteResponse>? = null

    init {
        val voteClass: Class<VoteResponseVote> = VoteResponseVote::class.java
        val voteAnnotations = emptySet<Annotation>()
        nullableVoteResponseVoteAdapter = moshi.adapter(voteClass, voteAnnotations, "vote")
        val voteResultRowClass: Class<VoteResponseVoteResultRow> = VoteResponseVoteResultRow::class.java
        val voteResultRowAnnotations = emptySet<Annotation>()
        nullableVoteResponseVoteResultRowAdapter = moshi.adapter(voteResultRowClass, voteResultRowAnnotations, "voteResultRow")
    }

    override fun fromJson(reader: JsonReader): VoteResponse? {
        reader.beginObject()
        var vote: VoteResponseVote? = null
        var voteResultRow: VoteResponseVoteResultRow? = null
        // Bit 0 stands for vote and bit 1 for voteResultRow; reading a key clears its bit.
        var mask: kotlin.Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vote = nullableVoteResponseVoteAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    voteResultRow = nullableVoteResponseVoteResultRowAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. If only vote appeared, the mask is 0xfffffffe,
        // so the else branch builds the object with voteResultRow defaulted to null.
        return if (mask == 0xfffffffc.toInt()) {
            VoteResponse(
                vote = vote,
                voteResultRow = voteResultRow
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<VoteResponse> = this.constructorRef ?:
                VoteResponse::class.java.getDeclaredConstructor(VoteResponseVote::class.java, VoteResponseVoteResultRow::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(vote, voteResultRow, mask, null)
        }
    }

    /**
     * A null value_ throws rather than writing anything. Both names are emitted in a fixed order,
     * vote first.
     */
    override fun toJson(writer: JsonWriter, value_: VoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vote")
        nullableVoteResponseVoteAdapter.toJson(writer, value_.vote)
        writer.name("voteResultRow")
        nullableVoteResponseVoteResultRowAdapter.toJson(writer, value_.voteResultRow)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VoteResponse").append(')')
    }
}
