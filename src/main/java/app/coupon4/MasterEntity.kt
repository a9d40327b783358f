/*
 * Records a version timestamp for each master data set (brand, store tag, coupon category, area,
 * service menu, splash) under one integer id, alongside a list of per-store versions.
 */
package app.coupon4

import org.threeten.bp.LocalDateTime

data class MasterEntity(
    val id: Int,
    @JvmField val brandVersion: LocalDateTime,
    @JvmField val storeTagVersion: LocalDateTime,
    @JvmField val couponCategoryVersion: LocalDateTime,
    @JvmField val areaVersion: LocalDateTime,
    @JvmField val serviceMenuVersion: LocalDateTime,
    @JvmField val splashVersion: LocalDateTime,
    val storeVersions: List<StoreVersionEntity>
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val masterId: Int = id
}
