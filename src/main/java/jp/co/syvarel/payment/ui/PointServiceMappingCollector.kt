/*
 * Emits each state's externalPointService unchanged, null included, and leaves deduplication to
 * PointServiceUpdateCoroutine.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.FlowCollector

class PointServiceMappingCollector(
    private val collector: FlowCollector<ExternalPointService?>
) : FlowCollector<PaymentUsePointViewModel.UiState> {
    override suspend fun emit(value: PaymentUsePointViewModel.UiState) {
        val state = value
        collector.emit(state.externalPointService)
    }
}
