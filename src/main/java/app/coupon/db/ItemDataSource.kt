package app.coupon.db

import app.coupon4.ScenarioBirthCouponEntity
import x1.t_2

/**
 * getAll is not a suspend function, unlike the other members, and returns t_2 directly.
 */
interface ItemDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: ScenarioBirthCouponEntity)
    fun getAll(): t_2<List<ScenarioBirthCouponEntity>>
}
