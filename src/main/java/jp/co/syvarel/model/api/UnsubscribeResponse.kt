/*
 * Wraps the Unsubscribe found under the JSON key userbase. It is made Parcelable by handing both
 * directions to Unsubscribe's own parcel code, so the parcel holds exactly what Unsubscribe writes
 * and nothing more.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsubscribeResponse(
        @Json(name = "userbase") val userbase: Unsubscribe
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userbase.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnsubscribeResponse> {
        override fun createFromParcel(parcel: Parcel): UnsubscribeResponse {
            // Reads back through Unsubscribe.CREATOR to mirror writeToParcel, which wrote no other
            // data before or after.
            return UnsubscribeResponse(Unsubscribe.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UnsubscribeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
