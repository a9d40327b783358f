package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * Equality compares all five fields, receivedDate included, not just ids.
 */
data class GeoPushEntity(
    val id: String,
    val couponId: String,
    val informationId: String,
    val storeName: String,
    val receivedDate: LocalDateTime
)
