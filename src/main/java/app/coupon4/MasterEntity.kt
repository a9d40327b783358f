package app.coupon4

import datetime.DateTime

/**
 * Equality covers every version timestamp and storeVersions, in list order.
 */
data class MasterEntity(
    val id: Int,
    val brandVersion: DateTime,
    val storeTagVersion: DateTime,
    val couponCategoryVersion: DateTime,
    val areaVersion: DateTime,
    val serviceMenuVersion: DateTime,
    val splashVersion: DateTime,
    val storeVersions: List<StoreVersionEntity>
)
