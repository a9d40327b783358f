/*
 * Holds the userbase object from the vote posting response and writes it to, and rebuilds it from,
 * an Android Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 投票API レスポンス
 *
 * { "userbase": VotePostProperties }
 */

@JsonClass(generateAdapter = true)
data class VotePostResponse(

	@Json(name = "userbase")
    val userbase: VotePostProperties? = null

): Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {

		// A leading int flag, 0 for null and 1 for present, tells createFromParcel whether a
		// nested VotePostProperties follows, so both sides must use the same order.
		if(userbase == null) {
			out.writeInt(0)
		}
		else {
			out.writeInt(1)
			userbase?.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<VotePostResponse> = VotePostResponseCreator()
	}

	class VotePostResponseCreator : Parcelable.Creator<VotePostResponse> {

		override fun createFromParcel(parcel: Parcel): VotePostResponse {

			return VotePostResponse(
				if (parcel.readInt() == 0) null else
					VotePostProperties.CREATOR.createFromParcel(parcel)

			)
		}

		override fun newArray(size: Int): Array<VotePostResponse?> {

			return arrayOfNulls<VotePostResponse>(size)
		}

	}

}
