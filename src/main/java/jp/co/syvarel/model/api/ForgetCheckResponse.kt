/*
 * Wraps an optional ForgetCheckProperties under the JSON name userbase and can be passed between
 * Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgetCheckResponse(
    @Json(name = "userbase") val userbase: ForgetCheckProperties? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nested properties follow
        if (userbase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields follow the marker directly, with no length prefix, so reading
            // depends on ForgetCheckProperties consuming exactly what it wrote.
            userbase.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgetCheckResponse> {
        override fun createFromParcel(parcel: Parcel): ForgetCheckResponse {
            // A marker of 0 yields null. Any other value makes the nested creator read the fields
            // that follow.
            return ForgetCheckResponse(
                if (parcel.readInt() == 0) null
                else ForgetCheckProperties.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ForgetCheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
