/*
 * Immutable record tying coupon and information ids to a store and time.
 */
package app.model

import org.threeten.bp.LocalDateTime

data class GeoPush(
    val couponId: String,
    val informationId: String,
    val storeName: String,
    val receivedDate: LocalDateTime
)
