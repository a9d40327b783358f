/*
 * Adapts two data sources to StoreSource by mapping API store and tag models field by field into
 * entity objects before writing them, and by turning entities read back into Store through
 * toStore. Each write first makes one bulk call on the matching source (deleteAll or
 * replaceByBrand) and only then calls insertAll, so the insert runs after that first call has
 * finished.
 */
package jp.co.syvarel.infra.db.database

import app.coupon.db.MessageDataSource
import app.coupon.db.ReportDataSource
import app.coupon4.StoreEntity
import app.coupon4.StoreTagEntity
import app.model.Address2
import app.model.GeoPoint
import jp.co.syvarel.model.api.Store
import jp.co.syvarel.model.api.StoreTag
import app.repository.StoreSource

class StoreRoomDatabase(
    private val storeDao: ReportDataSource,
    private val storeTagDao: MessageDataSource,
) : StoreSource {

    /**
     * The result is exactly what existsNullShopCd returns; no other lookup is made here.
     */
    override suspend fun hasStores(): Boolean {
        return storeDao.existsNullShopCd()
    }

    /**
     * An empty list still runs deleteAll and then inserts an empty list.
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
        storeTagDao.insertAll(ArrayList(entities))
    }

    override suspend fun getNearStores(
        latitude: Double,
        longitude: Double,
        amedasId: Int,
        brandId: String
    ): List<Store> {
        // Coordinates, amedasId and brandId pass through unchanged, and the results keep the order
        // the source returns them in.
        return storeDao.findNearestByBrand(latitude, longitude, amedasId, brandId)
            .map { entity -> entity.toStore() }
    }

    override suspend fun getStoreById(storeId: String): Store? {
        // A null from findById becomes null here rather than a thrown error.
        return storeDao.findById(storeId)?.toStore()
    }

    override suspend fun getStoreByShopCd(shopCd: String): Store? {
        return storeDao.findByShopCd(shopCd)?.toStore()
    }

    /**
     * replaceByBrand runs before mapping, so if mapping or insertAll fails, that earlier call has
     * already taken effect.
     */
    override suspend fun insertStores(brandId: String, stores: List<Store>) {
        // 既存の店舗を削除
        storeDao.replaceByBrand(brandId)
        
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
                location = GeoPoint(
                    store.location.latitude,
                    store.location.longitude
                ),
                amedasId = store.amedasId,
                areaId = store.areaId,
            )
        }
        // Address2 and GeoPoint are built from positional arguments, so their order must match
        // those constructors.
        storeDao.insertAll(ArrayList(entities))
    }
}
