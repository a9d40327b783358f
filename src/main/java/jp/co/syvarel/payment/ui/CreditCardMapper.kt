/*
 * Exposes the selected registered card of a ViewState StateFlow as a Flow, by wrapping each
 * collector in a CreditCardMapCollector.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CreditCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 選択されているCreditCard
 */
class CreditCardMapper(
    private val source: StateFlow<PaymentDetailViewModel.ViewState>,
) : Flow<CreditCard.Registered?> {
    /**
     * Equal cards are emitted again whenever an unrelated ViewState field changes, because nothing
     * here filters repeats.
     */
    override suspend fun collect(collector: FlowCollector<CreditCard.Registered?>) =
        source
            .collect(CreditCardMapCollector(collector))
}
