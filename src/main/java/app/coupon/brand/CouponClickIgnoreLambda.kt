/*
 * A singleton coupon callback that ignores its CouponDpo and returns Unit.
 */
package app.coupon.brand

import couponlist.CouponDpo

object CouponClickIgnoreLambda : Function1<CouponDpo, Unit> {
    override fun invoke(coupon: CouponDpo) {}
}
