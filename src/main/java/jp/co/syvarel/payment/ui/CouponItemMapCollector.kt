/*
 * Passes on only the selectedCoupon of each ViewState it receives to the downstream collector,
 * null included, and suspends until downstream accepts it.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CouponItemData
import kotlinx.coroutines.flow.FlowCollector

internal class CouponItemMapCollector(
    private val downstream: FlowCollector<CouponItemData?>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.selectedCoupon)
    }
}
