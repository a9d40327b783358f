package app.coupon4

import datetime.DateTime

/**
 * Nothing here ensures startDate comes before endDate; both are stored unchecked.
 */
data class SplashEntity(
    val id: String,
    val brandId: String,
    val startDate: DateTime,
    val endDate: DateTime,
    val imageUrl: String
)
