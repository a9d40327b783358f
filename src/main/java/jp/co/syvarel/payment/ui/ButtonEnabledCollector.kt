/*
 * Mirrors each emitted Boolean onto the pay button, so true enables it and false disables it.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledCollector(
    private val binding: FragmentPaymentDetailBinding,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.pay.isEnabled = value
    }
}
