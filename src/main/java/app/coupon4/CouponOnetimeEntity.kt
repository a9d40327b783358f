package app.coupon4

import datetime.DateTime

/**
 * Pairs a one-time coupon id with its authorized code and expiry. No field is nullable.
 */
data class CouponOnetimeEntity(
        val id: String,
        val authorizedCode: String,
        val expiredDateTime: DateTime
)
