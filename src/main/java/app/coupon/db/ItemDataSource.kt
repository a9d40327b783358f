/*
 * Holds ScenarioBirthCouponEntity coupons: suspend calls insert or delete them, and getAll returns
 * LiveData that observers watch for the list.
 */
package app.coupon.db

import app.coupon4.ScenarioBirthCouponEntity
import androidx.lifecycle.LiveData

interface ItemDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: ScenarioBirthCouponEntity)
    fun getAll(): LiveData<List<ScenarioBirthCouponEntity>>
}
