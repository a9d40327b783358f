/*
 * Carries the optional status and data objects of a one-time coupon response, read from JSON and
 * passed between Android components as a Parcelable. Writing and reading must keep the same order,
 * status then data, so a new field means changing both sides together.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuxuryCouponOnetimeResponse(
    @Json(name = "status")
    val status: LuxuryStatus? = null,
    @Json(name = "data")
    val data: LuxuryCouponOnetimeData? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuxuryCouponOnetimeResponse> {
            override fun createFromParcel(parcel: Parcel): LuxuryCouponOnetimeResponse {
                // A 0 flag yields null and any other flag hands the parcel to the nested type's
                // CREATOR, whose reader must consume exactly what its writeToParcel wrote.
                return LuxuryCouponOnetimeResponse(
                    if (parcel.readInt() == 0) null else parcelableCreator<LuxuryStatus>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcelableCreator<LuxuryCouponOnetimeData>().createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<LuxuryCouponOnetimeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
