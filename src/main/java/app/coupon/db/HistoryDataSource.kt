package app.coupon.db

import app.coupon4.CampaignCouponEntity
import x1.t_2

/**
 * Mutations suspend, but getAll does not and hands back t_2 directly.
 */
interface HistoryDataSource {
    suspend fun deleteAll()
    suspend fun deleteById(id: String)
    suspend fun insert(coupon: CampaignCouponEntity)
    fun getAll(): t_2<List<CampaignCouponEntity>>
}
