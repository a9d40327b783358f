package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * Nothing here ensures startDate comes before endDate; both are stored unchecked.
 */
data class SplashEntity(
    val id: String,
    @JvmField val brandId: String,
    @JvmField val startDate: LocalDateTime,
    @JvmField val endDate: LocalDateTime,
    @JvmField val imageUrl: String
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val entityId: String = id
}
