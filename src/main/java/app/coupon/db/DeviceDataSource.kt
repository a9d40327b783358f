package app.coupon.db

import app.coupon4.CouponOnetimeEntity
import xp.f_2

/**
 * Unlike its siblings, getAll suspends and returns a plain List, and getById may return null.
 */
interface DeviceDataSource {
    suspend fun deleteAll()
    suspend fun insert(coupon: CouponOnetimeEntity)
    suspend fun deleteBefore(dateTime: f_2)
    suspend fun getById(id: String): CouponOnetimeEntity?
    suspend fun getAll(): List<CouponOnetimeEntity>
}
