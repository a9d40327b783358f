/*
 * Wraps a card id string as a Parcelable value that also acts as a CharSequence over the raw
 * string.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable

data class CreditCardId(
        val rawValue: String
) : Parcelable, CharSequence by rawValue {
    override fun describeContents(): Int = 0

    /**
     * Returns the bare string rather than the data class default form, CreditCardId(rawValue=...).
     */
    override fun toString(): String = rawValue

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel form is just this one string, which lets Registered embed it inline and read
        // it back through CREATOR.
        parcel.writeString(rawValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardId> = object : Parcelable.Creator<CreditCardId> {
            override fun createFromParcel(parcel: Parcel): CreditCardId {
                return CreditCardId(
                        rawValue = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CreditCardId>(size)
        }
    }
}
