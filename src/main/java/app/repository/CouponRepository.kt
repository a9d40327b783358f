package app.repository

import androidx.lifecycle.LiveData
import app.coupon4.CampaignCouponEntity
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.GeoCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.ScenarioGroupCouponEntity
import app.coupon4.SegmentCouponEntity
import jp.co.syvarel.model.api.CouponType

/**
 * observe methods return LiveData, which delivers values to observers on the main thread. The
 * suspend methods must be called from a coroutine.
 */
interface CouponRepository {
    suspend fun deleteAll()
    /**
     * The coupon is identified by id, and only its status is set.
     */
    suspend fun updateStatus(id: String, status: CouponType)
    suspend fun insertStamp(scenarioEntity: ScenarioBirthCouponEntity)
    fun observeStamps(): LiveData<List<NormalCouponEntity>>
    fun observeUsed(): LiveData<List<ScenarioBirthCouponEntity>>
    suspend fun insertPoint(pointEntity: SegmentCouponEntity)

    suspend fun insertCoupon(couponEntity: ScenarioAreaCouponEntity)

    fun observePoints(): LiveData<List<SegmentCouponEntity>>
    fun observeCoupons(): LiveData<List<ScenarioGroupCouponEntity>>
    suspend fun updateCoupon(couponEntity: ScenarioGroupCouponEntity)
    suspend fun insertNotice(notice: CampaignCouponEntity)
    fun observeHistory(): LiveData<List<GeoCouponEntity>>
    fun observeNotices(): LiveData<List<ScenarioAreaCouponEntity>>
    suspend fun insertReceipt(order: GeoCouponEntity)
    suspend fun insertCouponItem(couponEntity: NormalCouponEntity)
    fun observeCouponItems(): LiveData<List<CampaignCouponEntity>>
    /** Brings a first-time coupon already in the basket up to date (its end date); adds none. */
    suspend fun insertBrandCoupon(coupon: FirstTimeCouponEntity)
    /** Puts a first-time coupon in the basket. */
    suspend fun removeBrandCoupon(coupon: FirstTimeCouponEntity)
    fun observeFavorites(): LiveData<List<FirstTimeCouponEntity>>
}
