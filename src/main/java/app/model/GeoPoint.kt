package app.model

/**
 * A latitude/longitude pair as the local database stores it (two columns of an area or store row).
 */
data class GeoPoint(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
)
