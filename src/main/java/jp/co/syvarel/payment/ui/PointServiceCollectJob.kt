package jp.co.syvarel.payment.ui

import app.gusto.util.CheckoutFormBinding

/**
 * collect returns only when the flow completes, so this needs its own coroutine.
 */
private suspend fun PaymentDetailFragment.collectPointServiceState(binding: CheckoutFormBinding) {
    viewModel.usePointSelectedFlow.collect(PointServiceStateCollector(binding, this))
}
