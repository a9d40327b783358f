package app.model

import xp.f_2

/**
 * Unlike the other date fields in these models, expiredDate may be null.
 */
data class SegmentId(
    val couponId: String,
    val informationId: String,
    val expiredDate: f_2?
)
