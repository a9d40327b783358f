package couponlist

import app.coupon3.CouponItem
import app.model.UsedCoupon
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponShowType

/**
 * One coupon of a brand as the coupon tab lists it: whether the member owns it, and its usage
 * record when it was used.
 */
data class CouponDpo(
    val brand: Brand,
    val item: CouponItem,
    val owned: Boolean = false,
    val usedCoupon: UsedCoupon? = null
) {
    /** The coupon under the name the brand coupon list reads it by. */
    val coupon: CouponItem get() = item

    /** AFTER_SHOW and AFTER_AND_APP_PAY coupons are used from their detail screen, not the list. */
    val showDetail: Boolean
        get() = item.showType == CouponShowType.AFTER_SHOW || item.showType == CouponShowType.AFTER_AND_APP_PAY

    /** The usage record an order goes ahead with, without asking again. */
    val orderInfo: UsedCoupon? get() = usedCoupon

    /** The coupon item under the name the coupon card's binding reads it by. */
    @JvmField
    val couponItem: CouponItem = item

    /** An owned coupon shows its before-show step (BEFORE_SHOW coupons) on the card. */
    @JvmField
    val showBefore: Boolean = owned

    /** With a usage record the order goes ahead, so the card's button says to tap at checkout. */
    @JvmField
    val tapAtCheckout: Boolean = usedCoupon != null

    /** Campaign, geo and group items carry no coupon of their own. */
    fun isItemMissing(): Boolean = item.coupon == null
}
