/*
 * A singleton callback that takes a CouponItem, ignores it and returns Unit.
 */
package app.coupon.brand

import app.coupon3.CouponItem

object BasketItemIgnoreLambda : Function1<CouponItem, Unit> {
    override fun invoke(item: CouponItem) {}
}
