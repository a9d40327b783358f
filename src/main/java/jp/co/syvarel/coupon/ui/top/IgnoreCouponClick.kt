/*
 * No-op coupon-detail callback; the shared instance is SpecialCouponView's default clickCoupon
 * until another callback is assigned.
 */
package jp.co.syvarel.coupon.ui.top

import app.coupon5.Coupon.CouponDetail
import kotlin.jvm.internal.Lambda

internal class IgnoreCouponClick : Lambda<Unit>(1), (CouponDetail) -> Unit {

    override fun invoke(detail: CouponDetail) {
    }

    companion object {
        val instance = IgnoreCouponClick()
    }
}
