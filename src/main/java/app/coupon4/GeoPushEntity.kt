package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * Equality compares all five fields, receivedDate included, not just ids.
 */
data class GeoPushEntity(
    val id: String,
    @JvmField val couponId: String,
    @JvmField val informationId: String,
    @JvmField val storeName: String,
    @JvmField val receivedDate: LocalDateTime
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val entityId: String = id
}
