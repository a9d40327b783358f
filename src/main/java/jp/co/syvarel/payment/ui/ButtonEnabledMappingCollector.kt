/*
 * Forwards only the isEnableSubmit flag of each received UI state to the wrapped collector, one
 * emission per upstream state.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledMappingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<PaymentUsePointViewModel.UiState> {
    override suspend fun emit(value: PaymentUsePointViewModel.UiState) {
        val state = value
        collector.emit(state.isEnableSubmit)
    }
}
