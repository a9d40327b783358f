package jp.co.syvarel.payment.ui

import qo.Flow
import qo.FlowCollector
import qo.c1_2

/**
 * PayableState/NotPayableState
 */
class PointUiStateMapper(
    private val source: c1_2<PaymentDetailViewModel.ViewState>,
    private val viewModel: PaymentDetailViewModel,
) : Flow<PaymentDetailViewModel.PaymentReadiness> {
    /**
     * Passes viewModel to the collector so that each PayableState can carry its orderId.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.PaymentReadiness>) =
        source
            .collect(
                PointUiStateMapCollector(collector, viewModel),
            )
}
