/*
 * Applies each received flag directly to the submit button's enabled property and holds no state,
 * so every emission overwrites the previous one.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import kotlinx.coroutines.flow.FlowCollector

class SubmitButtonEnabledCollector(private val binding: FragmentUsePointBinding) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isEnable = value
        binding.submit.isEnabled = isEnable
    }
}
