package jp.co.syvarel.payment.ui

import app.gusto.util.PaymentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import x5.m_2

class PointServiceUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: PaymentUsePointBinding
) {
    /**
     * Suspends while the view model's state is collected, until the calling coroutine is cancelled
     * or upstream completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = PointServiceFlowMapper(uiState)
        val flow = m_2.K(mapper)
        val collector = PointServiceCollector(binding, fragment)
        flow.collect(collector)
    }
}
