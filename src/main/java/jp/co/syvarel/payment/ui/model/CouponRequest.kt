/*
 * Carries a coupon list together with the selected coupon through a Parcel, so both can travel in
 * an Intent or Bundle.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.payment.model.CouponItemData

data class CouponRequest(
    val couponList: List<CouponItemData>,
    val selectedCoupon: CouponItemData
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first, then each coupon, then the selected one, and createFromParcel reads
        // in exactly this order, so both sides must change together.
        out.writeInt(couponList.size)
        val i = couponList.iterator()
        while (i.hasNext()) {
            out.writeParcelable(i.next(), flags)
        }
        out.writeParcelable(selectedCoupon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponRequest> {
        override fun createFromParcel(parcel: Parcel): CouponRequest {
            val couponListSize = parcel.readInt()
            // Exactly couponListSize coupons are read back, none for an empty list, and !! throws
            // if a null entry was read.
            val couponList = MutableList(couponListSize) {
                parcel
                    .readParcelable<CouponItemData>(CouponRequest::class.java.classLoader)!!
            }

            val selectedCoupon = parcel.readParcelable<CouponItemData>(CouponRequest::class.java.classLoader)!!

            return CouponRequest(couponList, selectedCoupon)
        }

        override fun newArray(size: Int): Array<CouponRequest?> {
            return arrayOfNulls(size)
        }
    }
}
