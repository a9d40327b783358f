/*
 * Wraps an optional LuxuryStatus so it can be deserialized from JSON and sent between Android
 * components as a Parcelable. The parcel holds a flag int, followed by the status's own data only
 * when the flag is 1. createFromParcel must read it back in that same order.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryPostGeneralResponse(
    @Json(name = "status") val status: LuxuryStatus? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether a status follows
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // LuxuryStatus writes its own data here, and its creator must consume exactly these
            // bytes.
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryPostGeneralResponse> {
        override fun createFromParcel(parcel: Parcel): LuxuryPostGeneralResponse {
            // A flag of 0 restores a null status; otherwise LuxuryStatus's creator, found by
            // parcelableCreator, reads the rest.
            return LuxuryPostGeneralResponse(
                if (parcel.readInt() == 0) null else parcelableCreator<LuxuryStatus>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LuxuryPostGeneralResponse?> {
            return arrayOfNulls(size)
        }
    }
}
