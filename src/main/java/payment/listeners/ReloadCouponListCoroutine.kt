/*
 * Reloads coupons through the same loadCouponList call used for the first load.
 */
package payment.listeners

import jp.co.syvarel.payment.ui.PaymentDetailViewModel

internal fun reloadCouponList(viewModel: PaymentDetailViewModel) {
    viewModel.loadCouponList()
}
