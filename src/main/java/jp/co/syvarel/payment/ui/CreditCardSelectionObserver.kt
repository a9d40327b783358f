/*
 * Feeds each selected-card value to a CreditCardSelectionCollector, suspending until collection
 * ends or is cancelled.
 */
package jp.co.syvarel.payment.ui

class CreditCardSelectionObserver(
    private val fragment: PaymentDetailFragment
) {
    suspend fun startObserving() {
        fragment.viewModel.selectedCardFlow.collect(
            CreditCardSelectionCollector(fragment)
        )
    }
}
