/*
 * A vote request with two required strings, mapped to the JSON keys "voteId" and "itemName" and
 * parcelled as those two strings in that order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteForm(
    @Json(name = "voteId")
    val voteId: String,
    @Json(name = "itemName")
    val itemName: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(voteId)
        p0.writeString(itemName)
    }

    companion object CREATOR : Parcelable.Creator<VoteForm> {
        override fun createFromParcel(p0: Parcel): VoteForm {
            // Reads the strings back in write order; a null at either position throws
            // NullPointerException through the !! operator.
            return VoteForm(
                p0.readString()!!,
                p0.readString()!!
            )
        }

        override fun newArray(p0: Int): Array<VoteForm?> {
            return arrayOfNulls(p0)
        }
    }


}
