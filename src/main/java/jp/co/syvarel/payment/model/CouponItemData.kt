/*
 * Holds display data for one coupon and parcels it by hand. Each nullable Int and the enum are
 * written as a presence flag followed by the value, strings and nullable dates are written
 * directly, and booleans become 1 or 0. createFromParcel reads the same sequence back, so the
 * field order in writeToParcel and in the constructor call must stay identical.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponDisplayType
import org.threeten.bp.LocalDateTime

data class CouponItemData(
    val id: String?,
    val name: String?,
    val displayPrice: String?,
    val discountPrice: Int?,
    val discountRate: Int?,
    val displayType: CouponDisplayType?,
    val expireDate: LocalDateTime?,
    val releaseDate: LocalDateTime?,
    val nextAvailableDays: Int?,
    val useLimit: String?,
    val isPlatinum: Boolean,
    val isUsedCoupon: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {

            writeString(id)
            writeString(name)
            writeString(displayPrice)

            // Flag 1 then the value, or only 0 for null: 300 writes [1, 300] and null writes [0],
            // so the reader takes a second int only after a non-zero flag.
            discountPrice
                ?.let { writeInt(1);writeInt(it) }
                ?: writeInt(0)

            discountRate
                ?.let { writeInt(1);writeInt(it) }
                ?: writeInt(0)

            // Stored by constant name and restored with valueOf, which throws if the name no
            // longer matches a constant.
            displayType
                ?.let { writeInt(1);writeString(it.name) }
                ?: writeInt(0)

            // Nullable dates go through Java serialization; the reader casts to LocalDateTime? so
            // a null round-trips.
            writeSerializable(expireDate)

            writeSerializable(releaseDate)

            nextAvailableDays
                ?.let { writeInt(1);writeInt(it) }
                ?: writeInt(0)

            writeString(useLimit)

            // Booleans as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (isPlatinum) 1 else 0)
            writeInt(if (isUsedCoupon) 1 else 0)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<CouponItemData> {
        override fun createFromParcel(parcel: Parcel): CouponItemData {
            // Argument order mirrors writeToParcel; each flagged field reads its flag int first,
            // and the value int only when the flag is non-zero.
            return CouponItemData (
                id = parcel.readString(),
                name = parcel.readString(),
                displayPrice = parcel.readString(),
                discountPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                discountRate = if (parcel.readInt() == 0) null else parcel.readInt(),
                displayType = if (parcel.readInt() == 0)  null else CouponDisplayType.valueOf(parcel.readString()!!),
                expireDate = parcel.readSerializable() as LocalDateTime?,
                releaseDate = parcel.readSerializable() as LocalDateTime?,
                nextAvailableDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                useLimit = parcel.readString(),
                isPlatinum = parcel.readInt() != 0,
                isUsedCoupon = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CouponItemData?> {
            return arrayOfNulls(size)
        }
    }

}
