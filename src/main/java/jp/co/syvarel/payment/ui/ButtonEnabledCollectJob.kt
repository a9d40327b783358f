/*
 * Passes each payment-availability value from the view model into ButtonEnabledCollector for the
 * pay button.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

private suspend fun PaymentDetailFragment.collectButtonEnabled(binding: FragmentPaymentDetailBinding) {
    viewModel.isPaymentAvailableFlow.collect(ButtonEnabledCollector(binding))
}
