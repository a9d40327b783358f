package jp.co.syvarel.payment.ui

import app.gusto.util.PaymentUsePointBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors the state's submit flag onto the submit button's enabled state.
 */
class ButtonEnabledCollector(private val binding: PaymentUsePointBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isEnable = value
        binding.submitButton.isEnabled = isEnable
    }
}
