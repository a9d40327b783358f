package app.coupon4

import app.model.GeoPoint

/**
 * Area with a point location. amedasId and city may be null, so callers must handle their absence.
 */
data class AreaEntity(
        val id: String,
        val amedasId: String?,
        val name: String,
        val prefecture: String,
        val city: String?,
        val location: GeoPoint
)
