/*
 * Keeps areas in local storage through the data source, converting between the API Area model and
 * the stored AreaEntity in both directions. insertAreas writes a whole batch and getArea maps one
 * stored entity back. The stored location is a GeoPoint, while the API model uses Location.
 */
package app.repository

import app.coupon.db.AccountDataSource
import app.coupon4.AreaEntity
import app.model.GeoPoint
import jp.co.syvarel.model.api.Area
import jp.co.syvarel.model.api.Location

class AreaRepositoryImpl(
    val dao: AccountDataSource
) : AreaRepository {

    override suspend fun getArea(id: String): Area? {
        // Yields null when the data source finds no entity for the id; otherwise it copies each
        // field and rebuilds Location from the stored latitude and longitude.
        return dao.getById(id)?.let { entity ->
            Area(
                id = entity.id,
                name = entity.name,
                prefecture = entity.prefecture,
                location = Location(
                    latitude = entity.location.latitude,
                    longitude = entity.location.longitude
                ),
                city = entity.city,
                amedasId = entity.amedasId
            )
        }
    }

    override suspend fun insertAreas(areas: List<Area>) {
        // deleteAll runs before insertAll, so the given list replaces the stored areas rather than
        // merging with them.
        dao.deleteAll()
        val entities = areas.map { area ->
            AreaEntity(
                id = area.id,
                amedasId = area.amedasId,
                name = area.name,
                prefecture = area.prefecture,
                city = area.city,
                location = GeoPoint(area.location.latitude, area.location.longitude)
            )
        }
        dao.insertAll(ArrayList(entities))
    }
}
