/*
 * Holds the anpantoken and userId strings as a Moshi JSON model that can also cross an Android
 * Parcel. The parcel stores anpantoken first and then userId, and createFromParcel reads them back
 * in that same order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnpanResponse(

    @Json(name = "anpantoken")
    val anpantoken: String,

    @Json(name = "userId")
    val userId: String

) : Parcelable {

    // region Parcelable Functions

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anpantoken)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnpanResponse> {
        override fun createFromParcel(parcel: Parcel): AnpanResponse {
            // Swapping these reads would silently swap the two values, because both are plain
            // strings.
            return AnpanResponse(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnpanResponse?> {
            return arrayOfNulls(size)
        }
    }

    // endregion

}
