/*
 * Hands the given coupon to the view model's repository to be stored.
 */
package coupon.detail.jobs

import app.coupon5.Coupon
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel

suspend fun CouponDetailViewModel.checkUseOnetimeCoroutine(coupon: Coupon) {
    repository.storeCoupon(coupon)
}
