/*
 * Groups a coupon list with a separately held best coupon, which may be null.
 */
package jp.co.syvarel.payment.model

data class CouponResult(
        val coupons: List<CouponItemData>,
        val bestCoupon: CouponItemData?
)
