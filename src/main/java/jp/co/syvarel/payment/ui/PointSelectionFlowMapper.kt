/*
 * Turns the UI state stream into a stream of ServiceSelection values. Each collector is wrapped in
 * PointSelectionMappingCollector and the upstream StateFlow is collected through it, so every
 * state yields one selection.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PointSelectionFlowMapper(private val upstream: StateFlow<PaymentUsePointViewModel.UiState>) : Flow<PaymentUsePointViewModel.ServiceSelection> {
    override suspend fun collect(collector: FlowCollector<PaymentUsePointViewModel.ServiceSelection>) {
        val mapCollector = PointSelectionMappingCollector(collector)
        upstream.collect(mapCollector)
    }
}
