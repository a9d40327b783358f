package app.coupon4

import app.model.Address2
import app.model.GeoPoint

/**
 * Only shopCd, areaId and amedasId may be null; every other field is required.
 */
data class StoreEntity(
    val id: String,
    val shopCd: String?,
    val name: String,
    val brandId: String,
    val address: Address2,
    val tel: String,
    val location: GeoPoint,
    val areaId: String?,
    val amedasId: String?
)
