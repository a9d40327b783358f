package couponlist

import app.coupon3.CouponItem
import app.model.UsedCoupon
import jp.co.syvarel.model.api.Brand

/**
 * One coupon of a brand as the coupon tab lists it: whether the member owns it, and its usage
 * record when it was used.
 */
data class CouponDpo(
    val brand: Brand,
    val item: CouponItem,
    val owned: Boolean = false,
    val usedCoupon: UsedCoupon? = null
)
