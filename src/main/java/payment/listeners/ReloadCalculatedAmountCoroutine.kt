/*
 * Recomputes the amount by calling startPaymentIfLoaded on the view model.
 */
package payment.listeners

import jp.co.syvarel.payment.ui.PaymentDetailViewModel

internal fun reloadCalculatedAmount(viewModel: PaymentDetailViewModel) {
    viewModel.startPaymentIfLoaded()
}
