/*
 * Suspending store of CouponOnetimeEntity coupons: insert one, read by id or all, clear, or delete
 * entries before a given time.
 */
package app.coupon.db

import app.coupon4.CouponOnetimeEntity
import org.threeten.bp.LocalDateTime

interface DeviceDataSource {
    suspend fun deleteAll()
    suspend fun insert(coupon: CouponOnetimeEntity)
    suspend fun deleteBefore(dateTime: LocalDateTime)
    suspend fun getById(id: String): CouponOnetimeEntity?
    suspend fun getAll(): List<CouponOnetimeEntity>
}
