/*
 * Carries a user ID, a forget key and a password, read from and written to JSON under those same
 * names and passed between Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgetCheckForm(
    @Json(name = "userId") val userId: String,
    @Json(name = "forgetKey") val forgetKey: String,
    @Json(name = "password") val password: String
) : Parcelable {
    /**
     * The three strings are written in declaration order, and createFromParcel reads them back in
     * that same order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(forgetKey)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgetCheckForm> {
        override fun createFromParcel(parcel: Parcel): ForgetCheckForm {
            return ForgetCheckForm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ForgetCheckForm?> {
            return arrayOfNulls(size)
        }
    }
}
