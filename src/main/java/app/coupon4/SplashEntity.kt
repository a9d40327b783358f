package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * Nothing here ensures startDate comes before endDate; both are stored unchecked.
 */
data class SplashEntity(
    val id: String,
    val brandId: String,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val imageUrl: String
)
