/*
 * Reads every stored geo push row from a settings data source and maps it, field by field, to a
 * GeoPush.
 */
package app.repository

import app.coupon.db.SettingsDataSource
import app.model.GeoPush

class GeoPushRoomDatabase(private val geoPushDao: SettingsDataSource) : GeoPushSource {

    override suspend fun getGeoPushes(): List<GeoPush> =
        geoPushDao.getAll().map {
            GeoPush(it.couponId, it.informationId, it.storeName, it.receivedDate)
        }

}
