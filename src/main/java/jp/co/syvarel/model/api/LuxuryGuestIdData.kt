/*
 * Carries one optional guest id that Moshi reads from JSON and that Android can pass between
 * components inside a Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryGuestIdData(
    @Json(name = "id") val id: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LuxuryGuestIdData> {
        override fun createFromParcel(parcel: Parcel): LuxuryGuestIdData =
            LuxuryGuestIdData(
                id = parcel.readString(),
            )

        override fun newArray(size: Int): Array<LuxuryGuestIdData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only id, and createFromParcel reads it back with a single readString, so the two must
     * change together.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(id)
    }
}
