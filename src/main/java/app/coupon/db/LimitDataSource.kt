/*
 * Holds ScenarioAreaCouponEntity coupons: suspend calls insert or delete them, while getAll gives
 * LiveData to observe the stored list.
 */
package app.coupon.db

import app.coupon4.ScenarioAreaCouponEntity
import androidx.lifecycle.LiveData

interface LimitDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: ScenarioAreaCouponEntity)
    fun getAll(): LiveData<List<ScenarioAreaCouponEntity>>
}
