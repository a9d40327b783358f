/*
 * Wraps the list of used coupons, with JSON handled by Moshi and Parcelable written by hand.
 * writeToParcel writes the list size and then each coupon, and ParcelCreator reads the same layout
 * back, so the two must stay in step.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponOnetimeResponse(
    val usedCoupons: List<UsedCouponResponse>,
) : Parcelable {
    override fun describeContents() = 0x0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The count comes first so the reader knows how many coupon records to read back.
        out.writeInt(usedCoupons.size)
        for (usedCoupon in usedCoupons) {
            usedCoupon.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<CouponOnetimeResponse> {
        override fun createFromParcel(parcel: Parcel): CouponOnetimeResponse {
            // For a size of 0 the loop below does not run, giving an empty list.
            val size = parcel.readInt()
            val usedCoupons = ArrayList<UsedCouponResponse>(size)
            repeat(size) {
                usedCoupons.add(UsedCouponResponse.CREATOR.createFromParcel(parcel))
            }
            return CouponOnetimeResponse(usedCoupons = usedCoupons)
        }

        override fun newArray(size: Int): Array<CouponOnetimeResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOnetimeResponse> = ParcelCreator()
    }
}
