package jp.co.syvarel.payment.ui

import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * AmountState
 */
class PaymentMethodMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.AmountState> {
    /**
     * Exposes the amount state of the source, one emission per view state.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.AmountState>) =
        source
            .collect(PaymentMethodMapCollector(collector))
}
