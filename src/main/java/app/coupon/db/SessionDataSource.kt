package app.coupon.db

import app.coupon4.FirstTimeCouponEntity
import x1.t_2
import xp.f_2

/**
 * Besides deletes, resetAll and updateDate change rows, and getAll does not suspend.
 */
interface SessionDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun resetAll()
    suspend fun updateDate(id: String, dateTime: f_2)
    suspend fun insert(coupon: FirstTimeCouponEntity)
    fun getAll(): t_2<List<FirstTimeCouponEntity>>
}
