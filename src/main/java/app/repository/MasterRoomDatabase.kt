/*
 * Persists master version data through a transaction data source as one master row of per-category
 * version times plus a separate store-version row per brand. Each set method updates a single
 * version column. insert writes the master row and then its store versions. getMaster rebuilds a
 * Master by combining both reads.
 */
package app.repository

import app.coupon.db.TransactionDataSource
import app.coupon4.MasterEntity
import app.coupon4.StoreVersionEntity
import jp.co.syvarel.model.api.Master

class MasterRoomDatabase(private val dao: TransactionDataSource) : MasterSource {

    override suspend fun setBrandVersion(version: DateTime) = dao.updateBrandVersion(version)

    override suspend fun setStoreTagVersion(version: DateTime) = dao.updateStoreTargetVersion(version)

    override suspend fun setCouponCategoryVersion(version: DateTime) = dao.updateCouponCategoryVersion(version)

    override suspend fun setAreaVersion(version: DateTime) = dao.updateAreaVersion(version)

    override suspend fun setServiceMenuVersion(version: DateTime) = dao.updateServiceMenuVersion(version)

    override suspend fun setSplashVersion(version: DateTime) = dao.updateSplashVersion(version)

    /**
     * The trailing 0 matches the value insert uses for every store version. Whether this replaces
     * an earlier row for the same brand depends on insertStoreVersion.
     */
    override suspend fun upsertStoreVersion(brandId: BrandId, version: DateTime) {
        dao.insertStoreVersion(StoreVersionEntity(brandId, version, 0))
    }

    override suspend fun getMaster(): Master? {
        // The result is null when no master row exists. Store versions are read only after a
        // master row is found, so store-version rows alone never produce a Master.
        return dao.getMaster()?.let { entity ->
            val storeVersions = dao.getStoreVersions()
            Master(
                brandVersion = entity.brandVersion,
                storeVersion = storeVersions.associate { it.brandId to it.version },
                storeTagVersion = entity.storeTagVersion,
                areaVersion = entity.areaVersion,
                couponCategoryVersion = entity.couponCategoryVersion,
                serviceMenuVersion = entity.serviceMenuVersion,
                splashVersion = entity.splashVersion
            )
        }
    }

    override suspend fun insert(master: Master) {
        val masterEntity = MasterEntity(
            id = 0,
            brandVersion = master.brandVersion,
            storeTagVersion = master.storeTagVersion,
            couponCategoryVersion = master.couponCategoryVersion,
            areaVersion = master.areaVersion,
            serviceMenuVersion = master.serviceMenuVersion,
            splashVersion = master.splashVersion,
            storeVersions = master.storeVersion.map { (key, value) -> StoreVersionEntity(key, value, 0) }
        )
        // The master row is written before its store versions. The store versions also sit inside
        // the entity but are written by a second, separate call.
        dao.insertMaster(masterEntity)
        dao.insertStoreVersions(masterEntity.storeVersions)
    }
}
