/*
 * Wraps an order ID string so it can cross Parcels and still be used as a CharSequence, with
 * length and characters delegated to rawValue; equality, hash and toString all depend on rawValue
 * alone.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * モバイル決済用の注文IDです。
 *
 * @param rawValue 実際の値
 */
public class OrderId(
    public val rawValue: String,
) : Parcelable, CharSequence by rawValue {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderId) return false
        if (rawValue != other.rawValue) return false
        return true
    }

    override fun hashCode(): Int {
        return rawValue.hashCode()
    }

    override fun toString(): String = rawValue

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rawValue)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderId> = object : Parcelable.Creator<OrderId> {
            override fun createFromParcel(parcel: Parcel): OrderId {
                // Reads back the single string written by writeToParcel; a null string throws
                // NullPointerException.
                return OrderId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderId?> = arrayOfNulls(size)
        }
    }
}
