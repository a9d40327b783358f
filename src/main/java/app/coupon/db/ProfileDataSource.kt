/*
 * Holds NormalCouponEntity coupons: suspend calls insert or delete them, and getAll returns
 * LiveData that observers read the list from.
 */
package app.coupon.db

import app.coupon4.NormalCouponEntity
import androidx.lifecycle.LiveData

interface ProfileDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: NormalCouponEntity)
    fun getAll(): LiveData<List<NormalCouponEntity>>
}
