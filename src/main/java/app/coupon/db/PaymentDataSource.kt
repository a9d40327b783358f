/*
 * Holds SegmentCouponEntity coupons: suspend calls insert or delete them, while getAll hands back
 * LiveData for observing the list.
 */
package app.coupon.db

import app.coupon4.SegmentCouponEntity
import androidx.lifecycle.LiveData

interface PaymentDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: SegmentCouponEntity)
    fun getAll(): LiveData<List<SegmentCouponEntity>>
}
