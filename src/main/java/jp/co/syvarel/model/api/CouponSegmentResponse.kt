/*
 * Wraps a required list of SegmentCouponResponse for both JSON and Parcel transport. The parcel
 * holds the element count and then each element's data; no null flag is written because the list
 * cannot be null.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponSegmentResponse (
    val segmentCoupons: List<SegmentCouponResponse>
    ): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.run {
            (1..readInt()).map {
                SegmentCouponResponse.CREATOR.createFromParcel(this)
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because the Parcel constructor reads it to know how many
        // elements follow.
        parcel.writeInt(segmentCoupons.size)
        segmentCoupons.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouponSegmentResponse> {
        override fun createFromParcel(parcel: Parcel): CouponSegmentResponse {
            return CouponSegmentResponse(parcel)
        }

        override fun newArray(size: Int): Array<CouponSegmentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
