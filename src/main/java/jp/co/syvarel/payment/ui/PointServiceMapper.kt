package jp.co.syvarel.payment.ui

import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * CreditCardListState
 */
class PointServiceMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.CreditCardListState> {
    /**
     * Emits the credit card list state, not a point service, once per source emission.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.CreditCardListState>) =
        source
            .collect(PointServiceMapCollector(collector))
}
