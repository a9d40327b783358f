/*
 * Holds the vote and voteResultRow parts of the vote API response and flattens them into an
 * Android Parcel, each behind its own presence flag.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 投票API レスポンス
 */

@JsonClass(generateAdapter = true)
data class VoteResponse(

		@Json(name = "vote")
		val vote: VoteResponseVote? = null,

		@Json(name = "voteResultRow")
		val voteResultRow: VoteResponseVoteResultRow? = null

): Parcelable {

	/**
	 * The write order is the vote flag and body, then the voteResultRow flag and body.
	 * createFromParcel reads in that order, so adding or reordering a field means changing both.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {

		if(vote == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			vote?.writeToParcel(out, flags)
		}

		if(voteResultRow == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			voteResultRow?.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<VoteResponse> = VoteResponseCreator()
	}

	class VoteResponseCreator : Parcelable.Creator<VoteResponse> {

		override fun createFromParcel(parcel: Parcel): VoteResponse {

			// Each readInt runs before its nested read, so a 0 flag moves straight on to the next
			// flag.
			return VoteResponse(
					if (parcel.readInt() == 0) null else
						VoteResponseVote.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else
						VoteResponseVoteResultRow.CREATOR.createFromParcel(parcel)

			)
		}

		override fun newArray(size: Int): Array<VoteResponse?> {

			return arrayOfNulls<VoteResponse>(size)
		}

	}

}
