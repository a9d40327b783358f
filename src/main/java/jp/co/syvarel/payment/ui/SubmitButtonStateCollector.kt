package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding
import kotlinx.coroutines.flow.FlowCollector

class SubmitButtonStateCollector(
    private val binding: CheckoutFormBinding
) : FlowCollector<PaymentDetailViewModel.PaymentReadiness> {
    override suspend fun emit(submitButtonState: PaymentDetailViewModel.PaymentReadiness) {
        when (submitButtonState) {
            is PaymentDetailViewModel.PaymentReadiness.PayableState ->
                binding.confirmButton.isEnabled = true
            is PaymentDetailViewModel.PaymentReadiness.NotPayableState ->
                binding.confirmButton.isEnabled = false
        }
    }
}
