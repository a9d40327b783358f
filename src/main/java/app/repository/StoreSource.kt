/*
 * Contract for stored store data: whether any stores exist, saving store tags and per-brand store
 * lists, finding one brand's stores near a coordinate within a distance, and single lookups that
 * may return null.
 */
package app.repository

import jp.co.syvarel.model.api.Store
import jp.co.syvarel.model.api.StoreTag

interface StoreSource {
    suspend fun hasStores(): Boolean
    suspend fun insertStoreTags(storeTags: List<StoreTag>)
    suspend fun getNearStores(
        latitude: Double,
        longitude: Double,
        distance: Int,
        brandId: BrandId
    ): List<Store>
    suspend fun getStoreById(storeCode: StoreCode): Store?
    suspend fun getStoreByShopCd(shopCode: String): Store?
    suspend fun insertStores(brandId: BrandId, stores: List<Store>)
}
