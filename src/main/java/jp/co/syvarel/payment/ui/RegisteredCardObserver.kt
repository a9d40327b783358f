/*
 * Collects the credit card list flow into a PaymentMethodRenderer built from this binding and
 * fragment, suspending until collection ends or is cancelled.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.PaymentDetailFragment.PaymentMethodRenderer

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

class RegisteredCardObserver(
    private val fragment: PaymentDetailFragment,
    private val binding: FragmentPaymentDetailBinding
) {
    suspend fun startObserving() {
        fragment.viewModel.creditCardListFlow.collect(
            PaymentMethodRenderer(binding, fragment)
        )
    }
}
