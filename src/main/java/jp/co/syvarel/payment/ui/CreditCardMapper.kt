package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CreditCard
import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * 選択されているCreditCard
 */
class CreditCardMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<CreditCard.Registered?> {
    /**
     * Each collector gets its own collection of source; nulls are forwarded, not skipped.
     */
    override suspend fun collect(collector: FlowCollector<CreditCard.Registered?>) =
        source
            .collect(CreditCardMapCollector(collector))
}
