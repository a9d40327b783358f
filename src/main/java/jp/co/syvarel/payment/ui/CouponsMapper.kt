/*
 * Exposes the externalPointProviderState of a ViewState StateFlow as a Flow, through one
 * CouponsMapCollector per collect call.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 外部ポイント
 */
class CouponsMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.ExternalPointProvidersState> {
    /**
     * Like any StateFlow collection, this never completes normally; it ends only through
     * cancellation or an exception.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.ExternalPointProvidersState>) =
        source
            .collect(CouponsMapCollector(collector))
}
