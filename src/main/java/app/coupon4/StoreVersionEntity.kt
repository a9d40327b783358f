package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * version is a LocalDateTime, not a counter; masterId is a separate integer.
 */
data class StoreVersionEntity(
    val brandId: String,
    val version: LocalDateTime,
    val masterId: Int
)
