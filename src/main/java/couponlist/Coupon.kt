package couponlist

import app.coupon3.BasketCoupon
import app.model.CouponOnetime
import app.model.UsedCoupon

/**
 * A coupon in the basket together with its usage record and its one-time coupon, when it has
 * them.
 */
data class Coupon(
    @JvmField val basket: BasketCoupon,
    @JvmField val usedCoupon: UsedCoupon?,
    @JvmField val couponOnetime: CouponOnetime?
)
