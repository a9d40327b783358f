/*
 * Starts the first coupon list load by calling the view model's loadCouponList.
 */
package payment.listeners

import jp.co.syvarel.payment.ui.PaymentDetailViewModel

internal fun loadFirstCouponList(viewModel: PaymentDetailViewModel) {
    viewModel.loadCouponList()
}
