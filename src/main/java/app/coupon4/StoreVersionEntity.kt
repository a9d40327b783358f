package app.coupon4

import datetime.DateTime

/**
 * version is a DateTime, not a counter; masterId is a separate integer.
 */
data class StoreVersionEntity(
    val brandId: String,
    val version: DateTime,
    val masterId: Int
)
