package app.repository

import jp.co.syvarel.model.api.Store
import jp.co.syvarel.model.api.StoreTag

interface StoreSource {
    suspend fun hasStores(): Boolean
    suspend fun insertStoreTags(storeTags: List<StoreTag>)
    suspend fun getNearbyStores(
        latitude: Double,
        longitude: Double,
        distance: Int,
        brandId: BrandId?
    ): List<Store>
    /**
     * Looks up by StoreCode; getStoreByCode takes a raw string. Both may return null.
     */
    suspend fun getStore(storeCode: StoreCode): Store?
    suspend fun getStoreByCode(shopCode: String): Store?
    suspend fun replaceStores(brandId: BrandId, stores: List<Store>)
}
