/*
 * Holds a one-time coupon's id, expiry time and authorized code.
 */
package app.model

import org.threeten.bp.LocalDateTime

data class CouponOnetime(
    val id: String,
    val expiredDateTime: LocalDateTime,
    val authorizedCode: String,
)
