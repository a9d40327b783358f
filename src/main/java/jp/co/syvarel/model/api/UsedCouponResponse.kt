/*
 * Carries the same three fields as UsedCouponData and uses the same Parcel layout: two strings,
 * then an int for the flag. The two types are separate, so neither can be read from the other's
 * parcel through its CREATOR.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsedCouponResponse(
        val usedCouponId: String,
        val expiredDate: String,
        val dailyUsedFlag: Boolean) : Parcelable {

    /**
     * The write order here must stay in step with createFromParcel. The boolean becomes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usedCouponId)
        parcel.writeString(expiredDate)
        parcel.writeInt(if (dailyUsedFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsedCouponResponse> {
        override fun createFromParcel(parcel: Parcel): UsedCouponResponse {
            // Reads the two strings and then the int in write order. A null string fails the !!,
            // and any non-zero int gives true.
            return UsedCouponResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UsedCouponResponse?> {
            return arrayOfNulls(size)
        }
    }
}
