/*
 * Collects the point-selection state and passes each value, with the fragment itself, to
 * PointServiceStateCollector.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding

private suspend fun PaymentDetailFragment.collectPointServiceState(binding: FragmentPaymentDetailBinding) {
    viewModel.usePointSelectedFlow.collect(PointServiceStateCollector(binding, this))
}
