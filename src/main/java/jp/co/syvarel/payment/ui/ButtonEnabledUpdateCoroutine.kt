package jp.co.syvarel.payment.ui

import app.gusto.util.PaymentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import x5.m_2

class ButtonEnabledUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: PaymentUsePointBinding
) {
    /**
     * Keeps the submit button's enabled state in step with the view model while collection runs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = ButtonEnabledFlowMapper(uiState)
        val flow = m_2.K(mapper)
        val collector = ButtonEnabledCollector(binding)
        flow.collect(collector)
    }
}
