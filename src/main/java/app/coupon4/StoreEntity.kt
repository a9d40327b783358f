package app.coupon4

import app.model.Address2
import app.model.GeoPoint

/**
 * Only shopCd, areaId and amedasId may be null; every other field is required.
 */
data class StoreEntity(
    val id: String,
    @JvmField val shopCd: String?,
    @JvmField val name: String,
    @JvmField val brandId: String,
    @JvmField val address: Address2,
    @JvmField val tel: String,
    @JvmField val location: GeoPoint,
    @JvmField val areaId: String?,
    @JvmField val amedasId: String?
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val entityId: String = id
}
