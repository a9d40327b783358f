package jp.co.syvarel.infra.db.database

import app.coupon.db.MessageDataSource
import app.coupon.db.ReportDataSource
import app.coupon4.StoreEntity
import app.coupon4.StoreTagEntity
import app.embedded.Address2
import app.embedded.GeoPoint
import jp.co.syvarel.model.api.Store
import jp.co.syvarel.model.api.StoreTag

class StoreRoomDatabase(
    private val storeDao: ReportDataSource,
    private val storeTagDao: MessageDataSource,
) : StoreSource {

    override suspend fun hasStores(): Boolean {
        return storeDao.hasStores()
    }

    /**
     * Full replace: every existing tag is removed first, so an empty list leaves no tags at all.
     */
    override suspend fun insertStoreTags(storeTags: List<StoreTag>) {
        // 既存のタグを削除
        storeTagDao.deleteAll()
        
        // 新しいタグを挿入
        val entities = storeTags.map { storeTag ->
            StoreTagEntity(
                id = storeTag.id,
                name = storeTag.name,
                order = storeTag.order
            )
        }
        storeTagDao.insertAll(entities)
    }

    override suspend fun getNearStores(
        latitude: Double,
        longitude: Double,
        amedasId: Int,
        brandId: String
    ): List<Store> {
        // Each entity is mapped to a Store, keeping the order returned by getNearbyStores.
        return storeDao.getNearbyStores(latitude, longitude, amedasId, brandId)
            .map { entity -> entity.toStore() }
    }

    override suspend fun getStoreById(storeId: String): Store? {
        // Null when no row matches the id.
        return storeDao.getStoreById(storeId)?.toStore()
    }

    override suspend fun getStoreByShopCd(shopCd: String): Store? {
        return storeDao.getStoreByShopCd(shopCd)?.toStore()
    }

    /**
     * Replaces only the rows for the given brandId; an empty list leaves that brand with no
     * stores. Each row keeps its own store.brandId, not the parameter.
     */
    override suspend fun insertStores(brandId: String, stores: List<Store>) {
        // 既存の店舗を削除
        storeDao.deleteByBrandId(brandId)
        
        // 新しい店舗を挿入
        val entities = stores.map { store ->
            StoreEntity(
                id = store.id,
                shopCd = store.shopCd,
                name = store.name,
                brandId = store.brandId,
                address = Address2(
                    store.address.zip,
                    store.address.prefecture,
                    store.address.locale,
                    store.address.area,
                    store.address.street,
                    store.address.extended
                ),
                tel = store.tel,
                coordinates = GeoPoint(
                    store.location.latitude,
                    store.location.longitude
                ),
                amedasId = store.amedasId,
                areaId = store.areaId,
            )
        }
        storeDao.insertStores(entities)
    }
}
