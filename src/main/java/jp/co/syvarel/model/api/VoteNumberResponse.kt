/*
 * Has the same shape as the item-name response: an optional ResultNumberProperties read from the
 * JSON key "vote" and parcelled behind an int presence flag.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteNumberResponse(
    @Json(name = "vote")
    val vote: ResultNumberProperties? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // A 0 alone encodes null, while a 1 is followed by the nested object's parcel fields,
        // which createFromParcel reads only when the flag is nonzero.
        if (vote == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            vote.writeToParcel(p0, p1)
        }
    }

    companion object CREATOR : Parcelable.Creator<VoteNumberResponse> {
        override fun createFromParcel(p0: Parcel): VoteNumberResponse {
            return VoteNumberResponse(
                if (p0.readInt() == 0) null else ResultNumberProperties.CREATOR.createFromParcel(p0)
            )
        }

        override fun newArray(p0: Int): Array<VoteNumberResponse?> {
            return arrayOfNulls(p0)
        }
    }
}
