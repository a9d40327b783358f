/*
 * Maps a ViewState StateFlow to a PaymentReadiness Flow, with one PointUiStateMapCollector created
 * per collect call.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * PayableState/NotPayableState
 */
class PointUiStateMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
    private val viewModel: PaymentDetailViewModel,
) : Flow<PaymentDetailViewModel.PaymentReadiness> {
    /**
     * Every new collector starts from the StateFlow's current value, so it gets a readiness result
     * straight away.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.PaymentReadiness>) =
        source
            .collect(
                PointUiStateMapCollector(collector, viewModel),
            )
}
