package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CouponItemData
import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * CouponItemData
 */
class CouponItemMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<CouponItemData?> {
    /**
     * Null items pass through unfiltered, since the flow type is CouponItemData?.
     */
    override suspend fun collect(collector: FlowCollector<CouponItemData?>) =
        source
            .collect(CouponItemMapCollector(collector))
}
