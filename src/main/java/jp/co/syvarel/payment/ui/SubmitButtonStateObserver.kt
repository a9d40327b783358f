/*
 * Collects the view model's payable flow into a SubmitButtonStateCollector, suspending the caller
 * until collection ends or is cancelled.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

class SubmitButtonStateObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: FragmentPaymentDetailBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.payableFlow.collect(
            SubmitButtonStateCollector(binding)
        )
    }
}
