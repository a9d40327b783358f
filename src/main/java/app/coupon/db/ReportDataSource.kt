/*
 * Suspending StoreEntity store: find a store by id or shop code, or a brand's nearest stores to a
 * position; also bulk insert and per-brand replace.
 */
package app.coupon.db

import app.coupon4.StoreEntity

interface ReportDataSource {
    suspend fun existsNullShopCd(): Boolean
    suspend fun findByShopCd(shopCd: String): StoreEntity?
    suspend fun findNearestByBrand(latitude: Double, longitude: Double, limit: Int, brandId: String): List<StoreEntity>
    suspend fun findById(id: String): StoreEntity?
    suspend fun replaceByBrand(brandId: String)
    suspend fun insertAll(items: ArrayList<*>)
}
