/*
 * Holds CampaignCouponEntity coupons: suspend calls insert or delete them, while getAll hands back
 * LiveData for observing the current list.
 */
package app.coupon.db

import app.coupon4.CampaignCouponEntity
import androidx.lifecycle.LiveData

interface HistoryDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: CampaignCouponEntity)
    fun getAll(): LiveData<List<CampaignCouponEntity>>
}
