/*
 * Contract for the coupon store, which keeps a separate entity type for each coupon kind: normal,
 * segment, geo, campaign, first-time, and scenario birth, area and group coupons. Each kind has a
 * suspend insert method and a non-suspend observe method that returns a LiveData of its list.
 * Callers therefore write from coroutines and read by observing.
 */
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

interface CouponRepository {
    suspend fun deleteAll()
    /**
     * Changes the status of the coupon with this id to the given CouponType; the signature names
     * no coupon kind, so only the id selects the coupon.
     */
    suspend fun updateStatus(id: String, status: CouponType)
    suspend fun insertScenarioBirthCoupon(scenarioEntity: ScenarioBirthCouponEntity)
    /**
     * The observe methods return LiveData at once without suspending; the list itself is delivered
     * to observers later.
     */
    fun observeNormalCoupons(): LiveData<List<NormalCouponEntity>>
    fun observeScenarioBirthCoupons(): LiveData<List<ScenarioBirthCouponEntity>>
    suspend fun insertSegmentCoupon(pointEntity: SegmentCouponEntity)

    suspend fun insertScenarioAreaCoupon(couponEntity: ScenarioAreaCouponEntity)

    fun observeSegmentCoupons(): LiveData<List<SegmentCouponEntity>>
    fun observeScenarioGroupCoupons(): LiveData<List<ScenarioGroupCouponEntity>>
    suspend fun insertScenarioGroupCoupon(couponEntity: ScenarioGroupCouponEntity)
    suspend fun insertCampaignCoupon(notice: CampaignCouponEntity)
    fun observeGeoCoupons(): LiveData<List<GeoCouponEntity>>
    fun observeScenarioAreaCoupons(): LiveData<List<ScenarioAreaCouponEntity>>
    suspend fun insertGeoCoupon(order: GeoCouponEntity)
    suspend fun insertNormalCoupon(couponEntity: NormalCouponEntity)
    fun observeCampaignCoupons(): LiveData<List<CampaignCouponEntity>>
    /** Brings a first-time coupon already in the basket up to date (its end date); adds none. */
    suspend fun updateFirstTimeCouponEndDate(coupon: FirstTimeCouponEntity)
    /** Puts a first-time coupon in the basket. */
    suspend fun insertFirstTimeCoupon(coupon: FirstTimeCouponEntity)
    fun observeFirstTimeCoupons(): LiveData<List<FirstTimeCouponEntity>>
}
