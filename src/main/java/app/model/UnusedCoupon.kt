package app.model

import xp.f_2

/**
 * Unlike UsedCoupon, an unused coupon carries no daily-use flag.
 */
data class UnusedCoupon(
    val couponId: String,
    val limit: f_2
)
