/*
 * Carries a takeout coupon's display fields and flattens them into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep, writing and reading the same fields in the same
 * order, so a change to one needs the same change to the other. A nullable Boolean takes a marker
 * int before its value.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TakeoutCoupon(
    val brandId: String?,
    val brandUrl: String?,
    val couponId: String?,
    val couponName: String?,
    val displayNumber: String?,
    val isShowPrice: Boolean?,
    val afterPriceWithoutTax: String?,
    val afterPriceWithTax: String?,
    val smallLogoUrl: String?,
    val isTaxExcluded: Boolean
) : Parcelable {
    /**
     * The same fields in the same order under the names a coupon found by a dynamic link passes
     * them (MainActivity's coupon request handler).
     */
    constructor(
        id: String?,
        pdfThumbnailUrl: String?,
        summary: String?,
        couponUrl: String?,
        couponFooter: String?,
        hasTitle: Boolean,
        couponTitle: String?,
        couponId: String?,
        couponLogoImageUrl: String?,
        isRepeatable: Boolean
    ) : this(id, pdfThumbnailUrl, summary, couponUrl, couponFooter, hasTitle as Boolean?, couponTitle, couponId, couponLogoImageUrl, isRepeatable)

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString restores it as null.
        parcel.writeString(brandId)
        parcel.writeString(brandUrl)
        parcel.writeString(couponId)
        parcel.writeString(couponName)
        parcel.writeString(displayNumber)

        // Handle nullable Boolean
        if (isShowPrice == null) {
            parcel.writeInt(0) // null marker
        } else {
            parcel.writeInt(1) // not null marker
            // The value follows the marker, so a non-null flag takes two ints. For example, false
            // writes 1 then 0.
            parcel.writeInt(if (isShowPrice) 1 else 0)
        }

        parcel.writeString(afterPriceWithoutTax)
        parcel.writeString(afterPriceWithTax)
        parcel.writeString(smallLogoUrl)
        parcel.writeInt(if (isTaxExcluded) 1 else 0) // Boolean as Int
    }

    companion object CREATOR : Parcelable.Creator<TakeoutCoupon> {
        /**
         * Named arguments are evaluated in the order written, which matches write order. For
         * isShowPrice, a 0 marker gives null without reading a second int. Otherwise the next int
         * gives true when nonzero, so ints 1,0 give false.
         */
        override fun createFromParcel(parcel: Parcel): TakeoutCoupon =
            TakeoutCoupon(
                brandId = parcel.readString(),
                brandUrl = parcel.readString(),
                couponId = parcel.readString(),
                couponName = parcel.readString(),
                displayNumber = parcel.readString(),
                isShowPrice = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                afterPriceWithoutTax = parcel.readString(),
                afterPriceWithTax = parcel.readString(),
                smallLogoUrl = parcel.readString(),
                isTaxExcluded = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<TakeoutCoupon?> = arrayOfNulls(size)
    }
}
