/*
 * Holds the optional guest id returned by the API and parcels it as one nullable string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryGuestIdResponse(
    @Json(name = "id")
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuxuryGuestIdResponse> {
            override fun createFromParcel(parcel: Parcel): LuxuryGuestIdResponse {
                // Reads back the single string written by writeToParcel, null included.
                return LuxuryGuestIdResponse(parcel.readString())
            }

            override fun newArray(size: Int): Array<LuxuryGuestIdResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
