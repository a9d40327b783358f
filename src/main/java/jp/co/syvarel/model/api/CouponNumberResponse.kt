/*
 * Wraps an optional ResultNumberProperties under the coupon key and lets Android parcel it. A
 * leading int marks whether the nested value is present.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponNumberResponse (
    @Json(name = "coupon") val coupon: ResultNumberProperties? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponNumberResponse> = CouponNumberResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (coupon == null) {
            out.writeInt(0)
        } else {
            // The marker 1 tells createFromParcel that the nested fields follow inline, written by
            // the nested object's own writeToParcel.
            out.writeInt(1)
            coupon.writeToParcel(out, flags)
        }
    }

    class CouponNumberResponseCreator : Parcelable.Creator<CouponNumberResponse> {
        override fun createFromParcel(parcel: Parcel): CouponNumberResponse {
            return CouponNumberResponse(
                coupon = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the nested fields from the same Parcel position, so the nested writer
                    // and creator must use matching order.
                    ResultNumberProperties.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CouponNumberResponse?> = arrayOfNulls(size)
    }
}
