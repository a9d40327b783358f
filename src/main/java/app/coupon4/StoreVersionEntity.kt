package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * version is a LocalDateTime, not a counter; masterId is a separate integer.
 */
data class StoreVersionEntity(
    @JvmField val brandId: String,
    @JvmField val version: LocalDateTime,
    @JvmField val masterId: Int
)
