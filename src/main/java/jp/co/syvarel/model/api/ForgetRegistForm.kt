/*
 * Carries one required login ID, read from and written to JSON as loginId and passed between
 * Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgetRegistForm(
    @Json(name = "loginId") val loginId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgetRegistForm> {
        override fun createFromParcel(parcel: Parcel): ForgetRegistForm {
            // The !! throws a NullPointerException if the parcel holds a null string where the ID
            // should be.
            return ForgetRegistForm(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ForgetRegistForm?> {
            return arrayOfNulls(size)
        }
    }
}
