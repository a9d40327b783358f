/*
 * Holds the four non-null string fields of a callback response. It is read from JSON through its
 * generated adapter and passed between Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TpointAuthCallbackResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "tlsc")
    val tlsc: String,
    @Json(name = "mem_id")
    val memId: String,
    @Json(name = "access_tkn")
    val accessTkn: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. createFromParcel reads them back in the same order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(status)
        writeString(tlsc)
        writeString(memId)
        writeString(accessTkn)
    }

    companion object CREATOR : Parcelable.Creator<TpointAuthCallbackResponse> {
        override fun createFromParcel(parcel: Parcel): TpointAuthCallbackResponse {
            // Each !! throws if the parcel holds null at that slot, because every field is
            // non-null.
            return TpointAuthCallbackResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TpointAuthCallbackResponse?> {
            return arrayOfNulls(size)
        }
    }
}
