/*
 * Carries one optional LuxuryStatus that can be read from JSON and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay exact mirrors:
 * first a flag int, then the status's own parcel data only when the flag is 1.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryIntegratedIdUpdateResponse(
    @Json(name = "status") val status: LuxuryStatus? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether a status follows
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status writes its own fields right after the flag, so its layout must match what
            // its creator reads back.
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryIntegratedIdUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): LuxuryIntegratedIdUpdateResponse {
            // A flag of 0 gives a null status; any other value hands the rest of the parcel to
            // LuxuryStatus's creator, found by parcelableCreator.
            return LuxuryIntegratedIdUpdateResponse(
                if (parcel.readInt() == 0) null else parcelableCreator<LuxuryStatus>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LuxuryIntegratedIdUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
