/*
 * Pairs a coupon id with its limit time, both required.
 */
package app.model

import org.threeten.bp.LocalDateTime

data class UnusedCoupon(
    val couponId: String,
    val limit: LocalDateTime
)
