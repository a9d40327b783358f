package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

class PointProviderStateObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: CheckoutFormBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.externalPointProvidersFlow.collect(
            PointProviderStateCollector(binding, fragment)
        )
    }
}
