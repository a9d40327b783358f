/*
 * Leaves the manual screen. It first saves the never-show-again choice if it is set. With no
 * orderId it opens the scanner. Otherwise it opens payment detail for that order, marked as not
 * coming from the scanner. Both routes pass sendCouponId on.
 */
package payment.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.ManualFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal suspend fun manualNavigation(fragment: ManualFragment) {
    val viewModel = fragment.viewModel

    // Collecting this flow runs markNeverShowAgainIfNeeded to completion before navigating; the
    // single Unit it emits is discarded.
    flow<Unit> {
        markNeverShowAgainIfNeeded(viewModel, this)
    }
        .collect()

    val isOnboardingNavigation = fragment.orderId == null
    val sendCouponId = fragment.sendCouponId

    if (isOnboardingNavigation)
        fragment.findNavController().navigate(
            R.id.action_manual_to_scanner,
            bundleOf("send_coupon_id" to sendCouponId),
            null
        )
    else
        fragment.findNavController().navigate(
            R.id.action_manual_to_payment_detail,
            bundleOf(
                "order_id" to checkNotNull(fragment.orderId).rawValue,
                "is_from_scanner" to false,
                "send_coupon_id" to sendCouponId
            ),
            null
        )
}
