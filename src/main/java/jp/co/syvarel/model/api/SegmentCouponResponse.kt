/*
 * Holds four string fields of a coupon record and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and createFromParcel reads them
 * back in that same order, so the two must always change together.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentCouponResponse (
        val userId : String,
        val couponId : String,
        val informationId : String,
        val expiredDate : String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<SegmentCouponResponse> {
        override fun createFromParcel(parcel: Parcel): SegmentCouponResponse {
            // Each read uses !! because every property is non-null, so a null string read back
            // here throws instead of building the object.
            return SegmentCouponResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SegmentCouponResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(couponId)
        parcel.writeString(informationId)
        parcel.writeString(expiredDate)

    }
}
