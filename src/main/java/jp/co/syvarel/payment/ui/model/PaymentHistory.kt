/*
 * Holds one parcelable payment history entry, with its amounts, points and payment method, and
 * picks the full-discount label from whether points, a coupon or both covered the payment.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcelable
import androidx.annotation.StringRes
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentStatus
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
data class PaymentHistory(
    val brand: Brand?,
    val brandName: String,
    val shopName: String,
    val paymentStatus: PaymentStatus,
    val totalAmount: Int,
    val paymentAt: LocalDateTime,
    val paymentId: String,
    val paymentMethod: PaymentMethod?,
    val linkedPointService: ExternalPointService?,
    val gainedPoints: Int?,
    val estimatedGainedSkPoint: Int?,
    val amountWithoutTax: Int?,
    val amount: Int?,
    val servicePrice: Int?,
    val calculatedCouponDiscountPrice: Int?,
    val redemptionPointQuantity: Int?,
    val usePointType: String?
) : Parcelable {
    /**
     * Note that this value is available only when [paymentMethod] is full discount.
     */
    @StringRes
    fun fullDiscountLabelResId(): Int {
        // Throws IllegalStateException when paymentMethod is null or not a full discount, so
        // callers must check isFullDiscount first.
        check(paymentMethod?.isFullDiscount == true) { "Don't call if not full discount." }
        // If isNullOrZero holds for the redeemed points, the coupon label is chosen without
        // looking at the coupon discount.
        return if (redemptionPointQuantity.isNullOrZero()) {
            R.string.payment_detail_label_full_payment_coupon
        } else {
            // Points were redeemed here, so the coupon discount decides between the points-only
            // label and the points-and-coupon label.
            if (calculatedCouponDiscountPrice.isNullOrZero()) {
                R.string.payment_detail_label_full_payment_point
            } else {
                R.string.payment_detail_label_full_payment_point_and_coupon
            }
        }
    }
}
