/*
 * Turns one snapshot of the payment readiness into a PaymentRequest and sends the user to either
 * the payment authentication screen or the payment progress screen. collect reads the flow once
 * with first() rather than observing it, so each call acts at most once. A state that is not
 * payable ends it with no effect. The tap analytics event is logged before the request is built
 * and before navigation.
 */
package jp.co.syvarel.payment.ui

import app.analytics3.AnalyticsEvent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.PaymentReadiness.PayableState
import jp.co.syvarel.payment.ui.model.PaymentRequest
import kotlinx.coroutines.flow.first

class PaymentNavigationCoroutine(
    private val fragment: PaymentDetailFragment,
) {
    suspend fun collect() {
        // first() suspends until the flow has a value, then stops collecting.
        val paymentReadiness = fragment.viewModel.payableFlow.first()
        if (paymentReadiness !is PayableState) return
        val creditCard = paymentReadiness.creditCard
        // Falls back to "none" when there is no card or no brand label; the same value goes to
        // analytics and to the issuer argument.
        val brandName = creditCard?.brand?.label ?: "none"
        fragment.analytics.addConfig(AnalyticsEvent.PaymentTapPaymentButton(brandName))
        val coupon = paymentReadiness.coupon
        // Arguments are positional, so their order must match the PaymentRequest constructor.
        // Coupon fields stay null when no coupon is selected.
        val paymentRequest = PaymentRequest(
            paymentReadiness.orderId,
            creditCard?.id,
            paymentReadiness.pointService,
            paymentReadiness.usePoint,
            paymentReadiness.tPointMemberId,
            paymentReadiness.redemptionId,
            paymentReadiness.usePointService,
            coupon?.id,
            coupon?.name,
            coupon?.isUsedCoupon,
            coupon?.displayType,
            coupon?.discountRate,
            coupon?.discountPrice,
            coupon?.expireDate?.toString(),
            coupon?.releaseDate?.toString(),
            coupon?.nextAvailableDays,
        )
        val navController = fragment.findNavController()
        // Authentication is used only when the order is not fully discounted and 3DS is enabled.
        // For example, a full discount with 3DS enabled goes straight to progress.
        if (!paymentReadiness.isFullDiscount && paymentReadiness.is3DSEnabled) {
            navController.navigate(
                R.id.action_payment_detail_to_payment_auth,
                bundleOf(
                    "request" to paymentRequest,
                    "issuer" to brandName,
                )
            )
        } else {
            navController.navigate(
                R.id.action_payment_detail_to_payment_progress,
                bundleOf(
                    "request" to paymentRequest,
                ),
            )
        }
    }
}
