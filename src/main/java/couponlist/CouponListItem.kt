package couponlist

import app.coupon3.BasketCoupon
import app.model.CouponOnetime
import app.model.UsedCoupon

/**
 * A coupon kept in the basket, with its usage record and its one-time coupon when it has them.
 */
data class CouponListItem(
    val item: BasketCoupon,
    val usedCoupon: UsedCoupon?,
    val couponOnetime: CouponOnetime?
)
