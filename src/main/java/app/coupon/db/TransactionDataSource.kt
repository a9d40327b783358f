package app.coupon.db

import app.coupon4.MasterEntity
import app.coupon4.StoreVersionEntity
import org.threeten.bp.LocalDateTime

/**
 * Each update member takes one LocalDateTime value. Both getters may return null when nothing is stored.
 * insertMasters takes a List, while insertMaster takes a single entity.
 */
interface TransactionDataSource {
    suspend fun updateConnectedApp(updatedAt: LocalDateTime)
    suspend fun updateCouponList(updatedAt: LocalDateTime)
    suspend fun updateCouponAvailableCount(updatedAt: LocalDateTime)
    suspend fun updateCouponMaster(updatedAt: LocalDateTime)
    suspend fun updateGeoCoupon(updatedAt: LocalDateTime)
    suspend fun updateCouponDesiredFlag(updatedAt: LocalDateTime)
    suspend fun insertMasters(masters: List<MasterEntity>)
    suspend fun getMaster(): MasterEntity?
    suspend fun insertStoreVersion(storeVersion: StoreVersionEntity)
    suspend fun insertMaster(master: MasterEntity)
    suspend fun getStoreVersion(): StoreVersionEntity?
}
