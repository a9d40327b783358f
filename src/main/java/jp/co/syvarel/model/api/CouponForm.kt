/*
 * Carries a user's coupon record with its release and expiry times and a use flag, and lets
 * Android move it through a Parcel. Both times travel as Java serialized objects and the flag as
 * its enum constant name.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CouponForm(
    @Json(name = "userId") val userId: String,
    @Json(name = "couponId") val couponId: String,
    @Json(name = "releaseDate") val releaseDate: LocalDateTime,
    @Json(name = "useFlg") val useFlg: BoolType,
    @Json(name = "expiredDate") val expiredDate: LocalDateTime
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponForm> = CouponFormCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(couponId)
        out.writeSerializable(releaseDate)
        // Storing the constant name means the creator rebuilds it with valueOf, so renaming a
        // BoolType constant breaks reading of Parcels written under the old name.
        out.writeString(useFlg.name)
        out.writeSerializable(expiredDate)
    }

    class CouponFormCreator : Parcelable.Creator<CouponForm> {
        override fun createFromParcel(parcel: Parcel): CouponForm {
            return CouponForm(
                userId = parcel.readString()!!,
                couponId = parcel.readString()!!,
                releaseDate = parcel.readSerializable()!! as LocalDateTime,
                useFlg = BoolType.valueOf(parcel.readString()!!),
                expiredDate = parcel.readSerializable()!! as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<CouponForm?> = arrayOfNulls(size)
    }
}
