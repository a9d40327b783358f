/*
 * Holds one used coupon. It is read from JSON by its own adapter and passed between Android
 * components as a Parcel of two strings followed by an int.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 使用済クーポンデータ
 */
@JsonClass(generateAdapter = true)
data class UsedCouponData(
        val usedCouponId: String,
        val expiredDate: String,
        val dailyUsedFlag: Boolean
): Parcelable {

    /**
     * Fields are written in the order createFromParcel reads them. The flag is stored as 1 or 0
     * because it goes in as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usedCouponId)
        parcel.writeString(expiredDate)
        parcel.writeInt(if (dailyUsedFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsedCouponData> {
        override fun createFromParcel(parcel: Parcel): UsedCouponData {
            // readString()!! throws NullPointerException if the parcel holds a null at that slot.
            // Any non-zero int reads back as true.
            return UsedCouponData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UsedCouponData?> {
            return arrayOfNulls(size)
        }
    }
}
