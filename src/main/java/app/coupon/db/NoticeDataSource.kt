/*
 * Holds ScenarioGroupCouponEntity coupons: suspend calls insert or delete them, and getAll returns
 * LiveData carrying the current list.
 */
package app.coupon.db

import app.coupon4.ScenarioGroupCouponEntity
import androidx.lifecycle.LiveData

interface NoticeDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: ScenarioGroupCouponEntity)
    fun getAll(): LiveData<List<ScenarioGroupCouponEntity>>
}
