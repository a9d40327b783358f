/*
 * Holds a one-time code, its expiry string and the list of used coupons, and implements Parcelable
 * by hand alongside Moshi JSON support. writeToParcel writes the two strings, then the list size,
 * then each coupon. ParcelCreator reads them back in that exact order, so the two sides must
 * change together.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponOnetimeNumberingResponse(
    val onetimeCode: String,
    val onetimeExpiredDate: String,
    val usedCoupons: List<UsedCouponResponse>,
) : Parcelable {
    override fun describeContents() = 0x0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        with(out) {
            writeString(onetimeCode)
            writeString(onetimeExpiredDate)
            // The size prefix tells createFromParcel how many UsedCouponResponse records follow;
            // each coupon writes itself with the same flags.
            writeInt(usedCoupons.size)
            for (usedCoupon in usedCoupons) {
                usedCoupon.writeToParcel(this, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<CouponOnetimeNumberingResponse> {
        override fun createFromParcel(parcel: Parcel): CouponOnetimeNumberingResponse {
            // The !! throws if the parcel held a null here; writeToParcel only writes the non-null
            // properties, so the two sides agree.
            val onetimeCode = parcel.readString()!!
            val onetimeExpiredDate = parcel.readString()!!
            val size = parcel.readInt()
            val usedCoupons = ArrayList<UsedCouponResponse>(size)
            repeat(size) {
                usedCoupons.add(UsedCouponResponse.CREATOR.createFromParcel(parcel))
            }
            return CouponOnetimeNumberingResponse(
                onetimeCode = onetimeCode,
                onetimeExpiredDate = onetimeExpiredDate,
                usedCoupons = usedCoupons,
            )
        }

        override fun newArray(size: Int): Array<CouponOnetimeNumberingResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOnetimeNumberingResponse> = ParcelCreator()
    }
}
