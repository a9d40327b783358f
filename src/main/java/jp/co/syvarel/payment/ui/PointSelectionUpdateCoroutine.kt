package jp.co.syvarel.payment.ui

import app.gusto.util.PaymentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import x5.m_2

class PointSelectionUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: PaymentUsePointBinding
) {
    /**
     * Keeps the checkboxes and panels in step with the view model until the calling coroutine is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = PointSelectionFlowMapper(uiState)
        val flow = m_2.K(mapper)
        val collector = PointSelectionCollector(binding)
        flow.collect(collector)
    }
}
