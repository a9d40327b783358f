/*
 * Exposes the couponListState of a ViewState StateFlow as a Flow, by handing each collector to a
 * new StateMapCollector.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * CouponList
 */
class StateFlowMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.CouponListState> {
    /**
     * Suspends for as long as the source StateFlow is collected and ends only on cancellation or
     * failure.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.CouponListState>) =
        source
            .collect(StateMapCollector(collector))
}
