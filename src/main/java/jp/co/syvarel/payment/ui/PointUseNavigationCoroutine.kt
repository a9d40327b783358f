/*
 * Reads one snapshot each of the selected point input, the order state and the selected coupon. It
 * navigates to the R point use screen only for R point input on a loaded order, passing the amount
 * left to pay after the coupon.
 */
package jp.co.syvarel.payment.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.OrderState.OrderLoadedState
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.UsePointSelectedState.UsePointInputState
import kotlinx.coroutines.flow.first

class PointUseNavigationCoroutine(
    private val fragment: PaymentDetailFragment,
) {
    suspend fun collect() {
        val usePoint = fragment.viewModel.usePointSelectedFlow.first()
        val orderState = fragment.viewModel.orderStateFlow.first()
        // With no coupon selected, the deduction is 0.
        val couponNumber = fragment.viewModel.useCouponFlow.first()?.couponNumber ?: 0
        // Any other point selection does nothing.
        when (usePoint) {
            is UsePointInputState.RPointInputState -> {
                // If the order is not loaded yet, nothing happens and the call simply returns.
                if (orderState is OrderLoadedState) {
                    // Clamped at zero. For example, a total of 1000 with a coupon of 300 gives
                    // 700, and a coupon of 1500 gives 0.
                    val remaining = maxOf(orderState.totalAmount - couponNumber, 0)
                    fragment.findNavController().navigate(
                        R.id.action_payment_detail_to_r_point_use,
                        bundleOf(
                            "payment_amount" to remaining,
                            "redemption_id" to usePoint.redemptionId,
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
