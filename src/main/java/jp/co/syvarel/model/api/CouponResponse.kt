/*
 * Holds a coupon list and a result row, both optional, and can travel through an Android Parcel.
 * In the parcel, each field is an int flag, 0 for null and 1 for present; the list then adds its
 * size and each element, and the row adds its own parcel data. The Parcel constructor must read in
 * exactly the order writeToParcel writes.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponResponse (

    @Json(name = "coupon")
    val coupon: List<CouponProperties>? = null,

    @Json(name = "couponResultRow")
    val couponResultRow: VoteResponseVoteResultRow? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                ArrayList<CouponProperties>().apply {
                    repeat(readInt()) {
                        // Elements are read with the creator that parcelableCreator finds for
                        // CouponProperties, which must read the same bytes that
                        // CouponProperties.writeToParcel writes.
                        add(parcelableCreator<CouponProperties>().createFromParcel(this@run))
                    }
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // The flag is read before the row, matching the second write block in writeToParcel.
            VoteResponseVoteResultRow.CREATOR.createFromParcel(parcel)
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is written before the row, and the Parcel constructor reads them back in that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (coupon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coupon.size)
                coupon.forEach { it.writeToParcel(this, flags) }
            }
        }
        parcel.run {
            if (couponResultRow == null) {
                writeInt(0)
            } else {
                writeInt(1)
                couponResultRow.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CouponResponse> {
        override fun createFromParcel(parcel: Parcel): CouponResponse {
            return CouponResponse(parcel)
        }

        override fun newArray(size: Int): Array<CouponResponse?> {
            return arrayOfNulls(size)
        }
    }
}
