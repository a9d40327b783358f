/*
 * Renders every amount state for as long as the calling coroutine runs, drawing each value through
 * a PaymentDetailStateCollector built from this fragment and binding.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

class UiStateCollectorCoroutine(
    private val fragment: PaymentDetailFragment,
    private val binding: FragmentPaymentDetailBinding
) {
    suspend fun collect() {
        // Suspends until the flow completes or the caller is cancelled.
        fragment.viewModel.amountFlow.collect(
            PaymentDetailStateCollector(binding, fragment)
        )
    }
}
