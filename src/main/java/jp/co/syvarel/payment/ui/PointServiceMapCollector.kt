/*
 * Reduces each ViewState it receives to its creditCardListState and forwards that to the
 * downstream collector unchanged.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PointServiceMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.CreditCardListState>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.creditCardListState)
    }
}
