/*
 * Models the forms a payment card can take: type only, a partially known card, a saved card with
 * an id, freshly entered details, and a card carrying a token, each Parcelable so it can be passed
 * between Android components. Every variant writes its fields in a fixed order and its CREATOR
 * reads them back in exactly that order, so a change to one side must be mirrored in the other.
 * Brands are stored by enum constant name and rebuilt with valueOf, and expiry months travel
 * through Java serialization.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.YearMonth

sealed interface CreditCard : Parcelable {

    object TypeOnly : CreditCard {
        override fun describeContents(): Int = 0

        /**
         * Writes a single int 1, which the reader consumes and discards before returning the
         * shared instance.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TypeOnly> = object : Parcelable.Creator<TypeOnly> {
            override fun createFromParcel(parcel: Parcel): TypeOnly {
                parcel.readInt()
                return TypeOnly
            }

            override fun newArray(size: Int): Array<TypeOnly?> = arrayOfNulls(size)
        }
    }

    data class Partial(
            val brand: CreditCardBrand,
            val maskedNumber: String
    ) : CreditCard {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stores the constant name, e.g. MASTER rather than the label "Mastercard"; valueOf on
            // read throws if the name matches no constant.
            parcel.writeString(brand.name)
            parcel.writeString(maskedNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Partial> = object : Parcelable.Creator<Partial> {
                override fun createFromParcel(parcel: Parcel): Partial {
                    // Both strings are read with !!, so a null in the parcel throws instead of
                    // building a Partial.
                    return Partial(
                            brand = CreditCardBrand.valueOf(parcel.readString()!!),
                            maskedNumber = parcel.readString()!!
                    )
                }
                override fun newArray(size: Int) = arrayOfNulls<Partial>(size)
            }
        }
    }

    data class Registered(
            val id: CreditCardId,
            val brand: CreditCardBrand,
            val maskedNumber: String,
            val expireDate: YearMonth,
            val holderName: String?,
    ) : CreditCard {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            // The id writes its own single string with no class header, and the reader calls
            // CreditCardId.CREATOR directly, so both sides must keep this inline form.
            id.writeToParcel(this, flags)
            writeString(brand.name)
            writeString(maskedNumber)
            // YearMonth goes through Java serialization; the reader casts without a null check,
            // so it must never be null.
            writeSerializable(expireDate)
            // Nullable; writeString and readString carry a null through unchanged.
            writeString(holderName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Registered> = object : Parcelable.Creator<Registered> {
                override fun createFromParcel(parcel: Parcel): Registered = parcel.run {
                    Registered(
                            id = CreditCardId.CREATOR.createFromParcel(this),
                            brand = CreditCardBrand.valueOf(readString()!!),
                            maskedNumber = parcel.readString()!!,
                            expireDate = readSerializable() as YearMonth,
                            holderName = readString()
                    )
                }

                override fun newArray(size: Int): Array<Registered?> = arrayOfNulls(size)
            }
        }
    }

    data class Inputted(
            val brand: CreditCardBrand,
            val number: String,
            val expireDate: YearMonth,
            val holderName: String,
    ) : CreditCard {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
            writeString(brand.name)
            writeString(number)
            writeSerializable(expireDate)
            writeString(holderName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Inputted> = object : Parcelable.Creator<Inputted> {
                override fun createFromParcel(parcel: Parcel): Inputted = parcel.run {
                    // Positional arguments must follow the write order brand, number, expireDate,
                    // holderName; here the holder name is required and read with !!.
                    Inputted(
                            CreditCardBrand.valueOf(parcel.readString()!!),
                            parcel.readString()!!,
                            parcel.readSerializable() as YearMonth,
                            parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Inputted?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Like Registered, but carries a token string in place of a CreditCardId.
     */
    data class AdHoc(
            val mdkToken: String,
            val brand: CreditCardBrand,
            val maskedNumber: String,
            val expireDate: YearMonth,
            val holderName: String?,
    ) : CreditCard {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            // The token goes first, ahead of the fields whose order matches Registered after the
            // id.
            writeString(mdkToken)

            writeString(brand.name)
            writeString(maskedNumber)
            writeSerializable(expireDate)
            writeString(holderName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdHoc> = object : Parcelable.Creator<AdHoc> {
                override fun createFromParcel(parcel: Parcel): AdHoc = parcel.run {
                    AdHoc(
                            mdkToken = readString()!!,
                            brand = CreditCardBrand.valueOf(readString()!!),
                            maskedNumber = parcel.readString()!!,
                            expireDate = readSerializable() as YearMonth,
                            holderName = readString()
                    )
                }

                override fun newArray(size: Int): Array<AdHoc?> = arrayOfNulls(size)
            }
        }
    }
}
