/*
 * Feeds the selected point service flow to a PointServiceCollector until collection ends or is
 * cancelled.
 */
package jp.co.syvarel.payment.ui

class PointServiceObserver(
    private val fragment: PaymentDetailFragment
) {
    suspend fun startObserving() {
        fragment.viewModel.selectedExternalPointServiceFlow.collect(
            PointServiceCollector(fragment)
        )
    }
}
