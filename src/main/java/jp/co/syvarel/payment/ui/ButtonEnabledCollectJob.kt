package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

private suspend fun PaymentDetailFragment.collectButtonEnabled(binding: CheckoutFormBinding) {
    // collect suspends until the flow completes.
    viewModel.isPaymentAvailableFlow.collect(ButtonEnabledCollector(binding))
}
