/*
 * Discards the OrderState value it receives and calls the view model's startPaymentIfLoaded on
 * every emission.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

class RefreshOnEmitCollector(
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<PaymentDetailViewModel.OrderState> {
    override suspend fun emit(value: PaymentDetailViewModel.OrderState) {
        viewModel.startPaymentIfLoaded()
    }
}
