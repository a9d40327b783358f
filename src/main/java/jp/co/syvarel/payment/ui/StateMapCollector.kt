package jp.co.syvarel.payment.ui

import qo.FlowCollector

internal class StateMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.CouponListState>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    /**
     * Forwards couponListState for every view state, repeated values included.
     */
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.couponListState)
    }
}
