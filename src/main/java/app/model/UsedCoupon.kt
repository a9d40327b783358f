package app.model

import xp.f_2

/**
 * The only extra field beyond UnusedCoupon is dailyUsedFlag.
 */
data class UsedCoupon(
    val couponId: String,
    val limit: f_2,
    val dailyUsedFlag: Boolean
)
