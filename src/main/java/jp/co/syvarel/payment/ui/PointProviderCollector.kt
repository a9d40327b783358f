/*
 * Discards the UsePointSelectedState value it receives and calls the view model's
 * startPaymentIfLoaded once per emission.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PointProviderCollector(
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<PaymentDetailViewModel.UsePointSelectedState> {
    override suspend fun emit(value: PaymentDetailViewModel.UsePointSelectedState) {
        viewModel.startPaymentIfLoaded()
    }
}
