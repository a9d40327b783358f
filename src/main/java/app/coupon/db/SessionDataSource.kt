/*
 * Holds FirstTimeCouponEntity coupons: suspend calls insert, delete, list them or change one
 * coupon's end date, while getAll returns LiveData to observe them.
 */
package app.coupon.db

import app.coupon4.FirstTimeCouponEntity
import androidx.lifecycle.LiveData
import org.threeten.bp.LocalDateTime

interface SessionDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun findAll(): List<FirstTimeCouponEntity>
    suspend fun updateEndDate(id: String, endDate: LocalDateTime)
    suspend fun insert(coupon: FirstTimeCouponEntity)
    fun getAll(): LiveData<List<FirstTimeCouponEntity>>
}
