/*
 * Stores GeoCouponEntity coupons: suspend calls insert or delete them, while getAll returns
 * LiveData that observers read the list from.
 */
package app.coupon.db

import app.coupon4.GeoCouponEntity
import androidx.lifecycle.LiveData

interface CardDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: GeoCouponEntity)
    fun getAll(): LiveData<List<GeoCouponEntity>>
}
