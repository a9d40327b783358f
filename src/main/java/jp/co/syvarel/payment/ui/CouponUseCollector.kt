/*
 * Discards the UseCouponData it receives, null included, and calls the view model's
 * startPaymentIfLoaded on every emission.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.model.UseCouponData
import kotlinx.coroutines.flow.FlowCollector

internal class CouponUseCollector(
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<UseCouponData?> {
    override suspend fun emit(value: UseCouponData?) {
        viewModel.startPaymentIfLoaded()
    }
}
