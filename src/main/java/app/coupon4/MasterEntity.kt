package app.coupon4

import org.threeten.bp.LocalDateTime

/**
 * Equality covers every version timestamp and storeVersions, in list order.
 */
data class MasterEntity(
    val id: Int,
    val brandVersion: LocalDateTime,
    val storeTagVersion: LocalDateTime,
    val couponCategoryVersion: LocalDateTime,
    val areaVersion: LocalDateTime,
    val serviceMenuVersion: LocalDateTime,
    val splashVersion: LocalDateTime,
    val storeVersions: List<StoreVersionEntity>
)
