/*
 * Stores splash screens through a favorite data source, replacing all rows on each write, and
 * reads back the splashes for given brands. Both directions copy id, brand id, start and end dates
 * and image URL unchanged.
 */
package app.repository

import app.coupon.db.FavoriteDataSource
import app.coupon4.SplashEntity
import jp.co.syvarel.model.api.Splash

class SplashRoomDatabase(private val dao: FavoriteDataSource) : SplashSource {

    override suspend fun insertAllSplashes(splashes: List<Splash>) {
        // Stored splashes are replaced as a whole
        dao.deleteAll()
        // Every earlier splash is already deleted, so one missing from the new list is gone
        // afterwards, and an empty list clears them all.
        val entities = splashes.map {
            SplashEntity(
                id = it.id,
                brandId = it.brandId,
                startDate = it.startDate,
                endDate = it.endDate,
                imageUrl = it.imageUrl
            )
        }
        dao.insertAll(ArrayList(entities))
    }

    /**
     * Filtering by brand is left to getByBrandIds. The start and end dates are copied but not
     * checked here.
     */
    override suspend fun getSplashesByBrandId(brandIds: List<BrandId>): List<Splash> =
        dao.getByBrandIds(brandIds).map {
            Splash(
                id = it.id,
                brandId = it.brandId,
                startDate = it.startDate,
                endDate = it.endDate,
                imageUrl = it.imageUrl
            )
        }
}
