/*
 * Opens the use-point screen for the selected external point service, passing the order total
 * minus the coupon's couponNumber. It reads the current value of three view model flows and
 * navigates only when the service is not UNKNOWN and the order is loaded.
 */
package jp.co.syvarel.payment.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.UsePointService
import kotlinx.coroutines.flow.first

internal suspend fun PaymentDetailFragment.navigateToUsePoint(view: View) {
    val selectedExternalPointService = viewModel.selectedExternalPointServiceFlow.first()
    val orderState = viewModel.orderStateFlow.first()
    // With no coupon in use, nothing is subtracted and the full total is passed.
    val issueCouponNumber = viewModel.useCouponFlow.first()?.couponNumber ?: 0
    if (selectedExternalPointService != ExternalPointService.UNKNOWN &&
        orderState is PaymentDetailViewModel.OrderState.OrderLoadedState
    ) {
        // The tapped view stays disabled for 300 ms after navigating, so a quick second tap cannot
        // navigate twice.
        view.isEnabled = false
        // Floors at zero: a totalAmount of 500 with couponNumber 700 gives 0, not -200.
        val totalAmount = maxOf(orderState.totalAmount - issueCouponNumber, 0)
        findNavController().navigate(
            R.id.action_payment_detail_to_use_point,
            bundleOf(
                "use_point_service" to UsePointService(
                    selectedExternalPointService,
                    totalAmount,
                ),
            ),
        )
        view.postDelayed({ view.isEnabled = true }, 300L)
    }
}
