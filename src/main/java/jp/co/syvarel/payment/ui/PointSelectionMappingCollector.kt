/*
 * Passes on the selected field of each incoming UI state, so consecutive states that share a
 * selection still emit duplicates downstream.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

class PointSelectionMappingCollector(
    private val collector: FlowCollector<PaymentUsePointViewModel.ServiceSelection>
) : FlowCollector<PaymentUsePointViewModel.UiState> {
    override suspend fun emit(value: PaymentUsePointViewModel.UiState) {
        val state = value
        collector.emit(state.selected)
    }
}
