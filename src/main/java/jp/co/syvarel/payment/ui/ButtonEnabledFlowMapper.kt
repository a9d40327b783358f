/*
 * Exposes the UI state stream as a stream of submit-enabled flags by wrapping each downstream
 * collector in ButtonEnabledMappingCollector and collecting the upstream StateFlow through it.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ButtonEnabledFlowMapper(private val upstream: StateFlow<PaymentUsePointViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val mapCollector = ButtonEnabledMappingCollector(collector)
        upstream.collect(mapCollector)
    }
}
