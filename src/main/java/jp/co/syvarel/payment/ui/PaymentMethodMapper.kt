/*
 * Exposes the amountState of a ViewState StateFlow as a Flow, by handing each collector to a new
 * PaymentMethodMapCollector.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * AmountState
 */
class PaymentMethodMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.AmountState> {
    /**
     * Collecting a StateFlow never completes, so this suspends until the caller's coroutine is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.AmountState>) =
        source
            .collect(PaymentMethodMapCollector(collector))
}
