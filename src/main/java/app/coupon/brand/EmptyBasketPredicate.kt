/*
 * Returns true when the coupon group is missing or its coupon list is null or empty, and no
 * message is set. Empty data that carries a message gives false.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.CouponGroup

object EmptyBasketPredicate : Function<Resource<CouponGroup>, Boolean> {
    override fun apply(t: Resource<CouponGroup>): Boolean {
        return (t.data == null || t.data.coupons == null || t.data.coupons.isEmpty()) && t.message == null
    }
}
