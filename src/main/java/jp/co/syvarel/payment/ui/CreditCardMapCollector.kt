/*
 * Reduces each incoming ViewState to its selectedCard and emits that to the downstream collector,
 * so a null emission means no card is selected.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CreditCard
import kotlinx.coroutines.flow.FlowCollector

internal class CreditCardMapCollector(
    private val downstream: FlowCollector<CreditCard.Registered?>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.selectedCard)
    }
}
