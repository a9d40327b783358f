/*
 * Read-only suspending source that returns the full list of GeoPushEntity rows.
 */
package app.coupon.db

import app.coupon4.GeoPushEntity

interface SettingsDataSource {
    suspend fun getAll(): List<GeoPushEntity>
}
