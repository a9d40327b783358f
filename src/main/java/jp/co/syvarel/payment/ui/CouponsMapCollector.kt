/*
 * Passes on only the externalPointProviderState of each ViewState it receives to the downstream
 * collector, suspending until downstream accepts it.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

internal class CouponsMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.ExternalPointProvidersState>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.externalPointProviderState)
    }
}
