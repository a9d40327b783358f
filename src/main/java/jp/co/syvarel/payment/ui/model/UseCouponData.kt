/*
 * Holds the coupon chosen for payment and its selection id. It parcels the coupon first and the id
 * second, and the constructor reads them back in that order. couponNumber turns the coupon's
 * displayPrice into an Int: "300" gives 300, while "abc" or a missing coupon gives 0.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import jp.co.syvarel.payment.model.CouponItemData

/**
 * 割引券を表すデータモデル。
 *
 * [Parcelable] として定義する。
 *
 * @param useCoupon 使用する割引券を示すデータ
 * @param useSelectedId 選択中の使用する割引券ID
 */
data class UseCouponData(
    /**
     * 使用する割引券を示すデータ
     */
    val useCoupon: CouponItemData?,
    /**
     * 選択中の使用する割引券ID
     */
    val useSelectedId: Int,
) : Parcelable {

    /**
     * 割引券の値を整数として返す。割引券がない、または数値でない場合は 0。
     */
    val couponNumber: Int
        get() = useCoupon?.displayPrice?.toIntOrNull() ?: 0

    /**
     * [Parcel] から脱直列化する。
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UseCouponData::class.java.classLoader),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // useCoupon may be null, and writeParcelable and readParcelable carry that without an
        // extra flag; useSelectedId is a plain Int written as one value.
        parcel.writeParcelable(useCoupon, flags)
        parcel.writeInt(useSelectedId)
    }

    companion object  {
        @JvmField
        val CREATOR: Creator<UseCouponData> = object : Creator<UseCouponData> {
            override fun createFromParcel(parcel: Parcel): UseCouponData {
                return UseCouponData(parcel)
            }

            /**
             * 個数を指定して配列を生成する。
             *
             * @param size 配列の個数
             *
             * @return 指定個数分の配列
             */
            override fun newArray(size: Int): Array<UseCouponData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
