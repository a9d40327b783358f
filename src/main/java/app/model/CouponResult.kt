/*
 * Groups coupons into two immutable lists, used and unused, kept apart.
 */
package app.model

data class CouponResult(
    val usedCoupons: List<UsedCoupon>,
    val unusedCoupons: List<UnusedCoupon>
)
