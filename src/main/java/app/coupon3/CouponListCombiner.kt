/*
 * Merges five LiveData coupon lists into one BasketCoupon list on a MediatorLiveData. A call does
 * nothing until all five sources hold a value. Then it wraps every entry and publishes the lists
 * joined in fixed order: first-time, normal, area, birth, segment. Each call rebuilds the whole
 * list from the current values.
 */
package app.coupon3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.SegmentCouponEntity

class CouponListCombiner(
    private val couponsLiveData: LiveData<List<FirstTimeCouponEntity>>,
    private val ticketsLiveData: LiveData<List<NormalCouponEntity>>,
    private val pointsLiveData: LiveData<List<ScenarioAreaCouponEntity>>,
    private val stampsLiveData: LiveData<List<ScenarioBirthCouponEntity>>,
    private val cardsLiveData: LiveData<List<SegmentCouponEntity>>,
    private val resultLiveData: MediatorLiveData<List<BasketCoupon>>,
    private val days: Int?
) : () -> Unit {
    override fun invoke() {
        // Any source still without a value stops the merge, so a partial list is never published.
        val coupons = couponsLiveData.value ?: return
        val points = pointsLiveData.value ?: return
        val cards = cardsLiveData.value ?: return

        val tickets = ticketsLiveData.value ?: return
        val stamps = stampsLiveData.value ?: return

        // Only first-time coupons take days. days!! throws when it is null, but only once all five
        // sources have values.
        val couponListA = coupons.map { BasketCoupon(it, days!!) }
        val couponListB = tickets.map { BasketCoupon(it) }
        val couponListC = points.map { BasketCoupon(it) }
        val couponListD = stamps.map { BasketCoupon(it) }
        val couponListE = cards.map { BasketCoupon(it) }

        val lists = listOf(
            couponListA,
            couponListB,
            couponListC,
            couponListD,
            couponListE,
        )

        // Setting value on LiveData must happen on the main thread.
        resultLiveData.value = lists.flatten()
    }
}
