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
) {
    /** The basket coupon and its one-time coupon under the names the basket row's binding reads. */
    @JvmField val detail: BasketCoupon = basket
    @JvmField val onetime: CouponOnetime? = couponOnetime

    /** The row's expiry line; nothing the basket combines supplies it, so the line stays empty. */
    @JvmField val expiry: String? = null
}
