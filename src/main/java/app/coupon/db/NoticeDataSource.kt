package app.coupon.db

import app.coupon4.ScenarioGroupCouponEntity
import x1.t_2

/**
 * getAll returns t_2 without suspending, while the mutating members all suspend.
 */
interface NoticeDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: ScenarioGroupCouponEntity)
    fun getAll(): t_2<List<ScenarioGroupCouponEntity>>
}
