/*
 * Carries the choices for one payment (order, card, external point service and redemption, coupon
 * details and dates) across Android component boundaries as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: each field is written and read back in
 * constructor order, so adding, removing or reordering a field means changing both sides together.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.OrderId

data class PaymentRequest(
  val orderId: OrderId,
  val cardId: CreditCardId?,
  val pointService: ExternalPointService?,
  val redemptionPoint: Int?,
  val tPointMemberId: String?,
  val rPointRedemptionId: String?,
  val usePointService: ExternalPointService?,
  val couponId: String?,
  val couponName: String?,
  val isUsedCoupon: Boolean?,
  val couponDisplayType: CouponDisplayType?,
  val couponDiscountRate: Int?,
  val couponDiscountPrice: Int?,
  val expiredDate: String?,
  val releaseDate: String?,
  val nextAvailableDays: Int?
) : Parcelable {
  /**
   * The nullable Ints, the Boolean, the card id and the enum each get a presence flag first: 0 for
   * null, or 1 followed by the value. For example, redemptionPoint = 500 writes 1 then 500, while
   * null writes a single 0. Nullable Strings and Parcelables need no flag because writeString and
   * writeParcelable record null themselves.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    orderId.writeToParcel(out, flags)
    if (cardId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(cardId.rawValue)
    }
    out.writeParcelable(pointService, flags)
    if (redemptionPoint == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(redemptionPoint)
    }
    out.writeString(tPointMemberId)
    out.writeString(rPointRedemptionId)
    out.writeParcelable(usePointService, flags)
    out.writeString(couponId)
    out.writeString(couponName)
    if (isUsedCoupon == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The Boolean is stored as an Int after its presence flag, 1 for true and 0 for false, and
      // is read back as value != 0.
      out.writeInt(
        if (isUsedCoupon) {
          1
        } else {
          0
        }
      )
    }
    if (couponDisplayType == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The enum travels by its name, so a name that matches no CouponDisplayType constant makes
      // valueOf throw on the reading side.
      out.writeString(couponDisplayType.name)
    }
    if (couponDiscountRate == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(couponDiscountRate)
    }
    if (couponDiscountPrice == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(couponDiscountPrice)
    }
    out.writeString(expiredDate)
    out.writeString(releaseDate)
    if (nextAvailableDays == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(nextAvailableDays)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentRequest> = object : Parcelable.Creator<PaymentRequest> {
      // Reads in exactly the write order; each readInt() == 0 test consumes the presence flag
      // before the value itself is read.
      override fun createFromParcel(parcel: Parcel): PaymentRequest {
        return PaymentRequest(
          OrderId.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null
          else
            CreditCardId.CREATOR.createFromParcel(parcel),
          parcel.readParcelable<ExternalPointService>(PaymentRequest::class.java.classLoader),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readParcelable<ExternalPointService>(PaymentRequest::class.java.classLoader),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else (parcel.readInt()) != 0,
          if (parcel.readInt() == 0) null else CouponDisplayType.valueOf(parcel.readString()!!),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<PaymentRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
