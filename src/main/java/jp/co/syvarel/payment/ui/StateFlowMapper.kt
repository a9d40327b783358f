package jp.co.syvarel.payment.ui

import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * CouponList
 */
class StateFlowMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.CouponListState> {
    /**
     * Each collect starts a new collection of source with its own forwarding collector.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.CouponListState>) =
        source
            .collect(StateMapCollector(collector))
}
