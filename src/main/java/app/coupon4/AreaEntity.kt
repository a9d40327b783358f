/*
 * Immutable area record: name, prefecture, optional city and amedasId, and a GeoPoint location.
 */
package app.coupon4

import app.model.GeoPoint

data class AreaEntity(
        @JvmField val id: String,
        @JvmField val amedasId: String?,
        @JvmField val name: String,
        @JvmField val prefecture: String,
        @JvmField val city: String?,
        @JvmField val location: GeoPoint
)
