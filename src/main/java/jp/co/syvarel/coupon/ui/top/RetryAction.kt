/*
 * Snackbar retry action that reloads coupons by calling viewModel.request() on the fragment.
 */
package jp.co.syvarel.coupon.ui.top

class RetryAction(private val fragment: CouponFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.request()
  }
}
