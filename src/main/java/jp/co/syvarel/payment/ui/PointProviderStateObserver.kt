/*
 * Pipes the external point providers flow into a PointProviderStateCollector; startObserving
 * suspends while collecting, so later code in that coroutine waits.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

class PointProviderStateObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: FragmentPaymentDetailBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.externalPointProvidersFlow.collect(
            PointProviderStateCollector(binding, fragment)
        )
    }
}
