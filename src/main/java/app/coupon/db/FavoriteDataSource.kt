/*
 * Suspending store of SplashEntity rows: bulk insert, clear all, and fetch the rows matching a
 * list of brand ids.
 */
package app.coupon.db

import app.coupon4.SplashEntity

interface FavoriteDataSource {
    suspend fun insertAll(items: ArrayList<*>)
    suspend fun deleteAll()
    suspend fun getByBrandIds(brandIds: List<String>): List<SplashEntity>
}
