/*
 * Reduces each ViewState it receives to its amountState and forwards that unchanged to the
 * downstream collector.
 */
package jp.co.syvarel.payment.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodMapCollector(
    private val downstream: FlowCollector<PaymentDetailViewModel.AmountState>,
) : FlowCollector<PaymentDetailViewModel.ViewState> {
    override suspend fun emit(value: PaymentDetailViewModel.ViewState) {
        downstream.emit(value.amountState)
    }
}
