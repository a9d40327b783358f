/*
 * Holds an authorizedCode for an id, plus its expiry date-time.
 */
package app.coupon4

import org.threeten.bp.LocalDateTime

data class CouponOnetimeEntity(
        val id: String,
        val expiredDateTime: LocalDateTime,
        val authorizedCode: String,
)
