/*
 * Immutable key of coupon id, information id and an optional expiry.
 */
package app.model

import org.threeten.bp.LocalDateTime

data class SegmentId(
    val couponId: String,
    val informationId: String,
    val expiredDate: LocalDateTime?
)
