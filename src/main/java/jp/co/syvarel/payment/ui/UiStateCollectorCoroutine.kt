package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

class UiStateCollectorCoroutine(
    private val fragment: PaymentDetailFragment,
    private val binding: CheckoutFormBinding
) {
    /**
     * Suspends while amountFlow emits, rendering every value through one collector.
     */
    suspend fun collect() {
        fragment.viewModel.amountFlow.collect(
            PaymentDetailStateCollector(binding, fragment)
        )
    }
}
