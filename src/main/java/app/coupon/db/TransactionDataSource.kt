package app.coupon.db

import app.coupon4.MasterEntity
import app.coupon4.StoreVersionEntity
import org.threeten.bp.LocalDateTime

/**
 * Each update member takes one LocalDateTime value. Both getters may return null when nothing is stored.
 * insertMasters takes a List, while insertMaster takes a single entity.
 */
interface TransactionDataSource {
    suspend fun updateServiceMenuVersion(updatedAt: LocalDateTime)
    suspend fun updateStoreTargetVersion(updatedAt: LocalDateTime)
    suspend fun updateBrandVersion(updatedAt: LocalDateTime)
    suspend fun updateCouponCategoryVersion(updatedAt: LocalDateTime)
    suspend fun updateAreaVersion(updatedAt: LocalDateTime)
    suspend fun updateSplashVersion(updatedAt: LocalDateTime)
    suspend fun insertStoreVersions(storeVersions: List<StoreVersionEntity>)
    suspend fun getMaster(): MasterEntity?
    suspend fun insertStoreVersion(storeVersion: StoreVersionEntity)
    suspend fun insertMaster(master: MasterEntity)
    suspend fun getStoreVersions(): List<StoreVersionEntity>
}
