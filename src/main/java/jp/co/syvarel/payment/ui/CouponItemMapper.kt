/*
 * Exposes the selectedCoupon of a ViewState StateFlow as a Flow of its own, by wrapping each new
 * collector in a CouponItemMapCollector.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CouponItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * CouponItemData
 */
class CouponItemMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<CouponItemData?> {
    /**
     * No distinct filter is applied, so the same coupon repeats whenever other ViewState fields
     * change.
     */
    override suspend fun collect(collector: FlowCollector<CouponItemData?>) =
        source
            .collect(CouponItemMapCollector(collector))
}
