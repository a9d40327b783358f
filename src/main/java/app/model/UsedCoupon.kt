/*
 * Coupon id and limit time, plus a flag for daily use.
 */
package app.model

import org.threeten.bp.LocalDateTime

data class UsedCoupon(
    val couponId: String,
    val limit: LocalDateTime,
    val dailyUsedFlag: Boolean
)
