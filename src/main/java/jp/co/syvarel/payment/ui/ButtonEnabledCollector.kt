package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding
import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledCollector(
    private val binding: CheckoutFormBinding,
) : FlowCollector<Boolean> {
    /**
     * The confirm button's enabled state follows every emitted value.
     */
    override suspend fun emit(value: Boolean) {
        binding.toolbarBinding.confirmButton.isEnabled = value
    }
}
