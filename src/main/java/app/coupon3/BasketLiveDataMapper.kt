/*
 * Creates, for one day count, a fresh MediatorLiveData that merges the repository's five
 * coupon-category LiveData through CouponListCombiner. It is used as a switchMap function, so each
 * new count replaces the previous merged source.
 */
package app.coupon3

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class BasketLiveDataMapper(private val viewModel: CouponBasketUsecase) :
    Function<Int?, LiveData<List<BasketCoupon>>> {
    override fun apply(countBasketCoupon: Int?): LiveData<List<BasketCoupon>> = viewModel.couponRepository.run {
        val couponListLive = MediatorLiveData<List<BasketCoupon>>()
        val combiner = CouponListCombiner(
            couponsLiveData = firstTimeCouponsLive,
            ticketsLiveData = normalCouponsLive,
            pointsLiveData = scenarioAreaCouponsLive,
            stampsLiveData = scenarioBirthCouponsLive,
            cardsLiveData = segmentCouponsLive,
            resultLiveData = couponListLive,
            days = countBasketCoupon
        )
        for (data in listOf(
            normalCouponsLive,
            firstTimeCouponsLive,
            scenarioBirthCouponsLive,
            segmentCouponsLive,
            scenarioAreaCouponsLive
        )) {
            // Any emission from the five sources reruns the combiner, which writes into
            // couponListLive; days stays at the count this apply call received.
            couponListLive.addSource(data) { combiner() }
        }
        couponListLive
    }
}
