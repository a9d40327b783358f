package app.coupon.db

import app.coupon4.MasterEntity
import app.coupon4.StoreVersionEntity
import xp.f_2

/**
 * Each update member takes one f_2 value. Both getters may return null when nothing is stored.
 * insertMasters takes a List, while insertMaster takes a single entity.
 */
interface TransactionDataSource {
    suspend fun updateConnectedApp(updatedAt: f_2)
    suspend fun updateCouponList(updatedAt: f_2)
    suspend fun updateCouponAvailableCount(updatedAt: f_2)
    suspend fun updateCouponMaster(updatedAt: f_2)
    suspend fun updateGeoCoupon(updatedAt: f_2)
    suspend fun updateCouponDesiredFlag(updatedAt: f_2)
    suspend fun insertMasters(masters: List<MasterEntity>)
    suspend fun getMaster(): MasterEntity?
    suspend fun insertStoreVersion(storeVersion: StoreVersionEntity)
    suspend fun insertMaster(master: MasterEntity)
    suspend fun getStoreVersion(): StoreVersionEntity?
}
