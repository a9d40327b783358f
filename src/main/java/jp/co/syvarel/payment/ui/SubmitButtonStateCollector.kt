/*
 * Maps payment readiness to the pay button's enabled flag: PayableState enables it and
 * NotPayableState disables it.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import kotlinx.coroutines.flow.FlowCollector

class SubmitButtonStateCollector(
    private val binding: FragmentPaymentDetailBinding
) : FlowCollector<PaymentDetailViewModel.PaymentReadiness> {
    override suspend fun emit(submitButtonState: PaymentDetailViewModel.PaymentReadiness) {
        // Each emission overwrites the flag, so the button reflects only the latest readiness
        // state.
        when (submitButtonState) {
            is PaymentDetailViewModel.PaymentReadiness.PayableState ->
                binding.pay.isEnabled = true
            is PaymentDetailViewModel.PaymentReadiness.NotPayableState ->
                binding.pay.isEnabled = false
        }
    }
}
