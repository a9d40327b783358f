package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

class RegisteredCardObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: CheckoutFormBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.creditCardListFlow.collect(
            PaymentMethodRenderer(binding, fragment)
        )
    }
}
