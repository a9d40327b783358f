package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

class SubmitButtonStateObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: CheckoutFormBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.payableFlow.collect(
            SubmitButtonStateCollector(binding)
        )
    }
}
