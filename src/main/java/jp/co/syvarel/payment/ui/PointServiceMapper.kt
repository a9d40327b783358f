/*
 * Exposes the creditCardListState of a ViewState StateFlow as a Flow, by wrapping each new
 * collector in a PointServiceMapCollector.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * CreditCardListState
 */
class PointServiceMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.CreditCardListState> {
    /**
     * Values repeat whenever another ViewState field changes, because no distinct filter is
     * applied after mapping.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.CreditCardListState>) =
        source
            .collect(PointServiceMapCollector(collector))
}
