/*
 * Carries an optional external point service and a payment amount between Android components
 * through a hand-written Parcelable implementation.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable

/** ポイントサービス使用関連 */
data class UsePointService(
    val externalPointService: ExternalPointService?,
    val paymentAmount: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * breaks decoding; the class loader lets the nested Parcelable be found.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ExternalPointService>(UsePointService::class.java.classLoader),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(externalPointService, flags)
        parcel.writeInt(paymentAmount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion through its CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UsePointService> {
        override fun createFromParcel(parcel: Parcel): UsePointService {
            return UsePointService(parcel)
        }

        override fun newArray(size: Int): Array<UsePointService?> {
            return arrayOfNulls(size)
        }
    }
}
