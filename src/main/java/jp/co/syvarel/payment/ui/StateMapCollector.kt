/*
 * Reduces each ViewState it receives to its couponListState and forwards that, unchanged, to the
 * downstream collector.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

internal class StateMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.CouponListState>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.couponListState)
    }
}
