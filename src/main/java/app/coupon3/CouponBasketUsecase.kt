/*
 * Holds the basket's inputs as private LiveData (day count, usage result, onetime list), which the
 * suspend methods fill, and combines them into basketCoupons. The day count feeds a switchMap that
 * rebuilds the merged category list. basketCoupons emits only once that list exists and both
 * requestCouponResult and requestCouponOnetimeList have set values. clearExpiredCoupons separately
 * resyncs repository coupons once a day has passed.
 */
package app.coupon3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.model.CouponOnetime
import app.model.CouponResult
import app.prefs.LoginSession
import couponlist.Coupon
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class CouponBasketUsecase(
    accountRepository: AccountRepository,
    brandRepository: BrandRepository,
    couponOnetimeRepository: CouponOnetimeRepository,
    couponRepository: CouponRepository,
    anonymousPreference: LoginSession
) {
    private val basketCouponCount = MutableLiveData<Int?>()

    private val couponResult = MutableLiveData<CouponResult>()

    private val couponList = MutableLiveData<List<CouponOnetime>>()

    /**
     * The mapper and combiner get this before the repository properties below are assigned; both
     * read couponRepository only when their functions run, not when constructed.
     */
    val basketCoupons: MediatorLiveData<List<Coupon>> = run {
        val basketCouponList = basketCouponCount
            .switchMap(BasketLiveDataMapper(viewModel = this)::apply)
        val combinedCoupons = MediatorLiveData<List<Coupon>>()
        val combiner = BasketCouponCombiner(
            couponLiveData = basketCouponList,
            couponResultLiveData = couponResult,
            couponListLiveData = couponList,
            combinedCoupons = combinedCoupons,
            viewModel = this)
        for (data in listOf(basketCouponList, couponResult, couponList)) {
            combinedCoupons.addSource(data) { combiner() }
        }
        combinedCoupons
    }

    val brandRepository: BrandRepository = brandRepository

    val couponRepository:
            CouponRepository = couponRepository

    val couponOnetimeRepository: CouponOnetimeRepository = couponOnetimeRepository

    private val accountRepository:
            AccountRepository = accountRepository

    private val anonymousPreference: LoginSession = anonymousPreference

    suspend fun syncBasketCoupons() {
        // Setting value must happen on the main thread. A new count makes switchMap apply
        // BasketLiveDataMapper again.
        basketCouponCount.value = AccountRepository.getDaysSinceCreatedNow(accountRepository)
    }

    /**
     * 最終リクエストから1日以上経過している場合はクーポンリストの再取得を行う
     */
    suspend fun clearExpiredCoupons() {
        // 最終リクエスト時の日時を取得して、24時間以上経過していたら再リクエストする
        val refreshTime = anonymousPreference.getCreatedDate()

        val adjustedNow = LocalDateTime.now()
        // Whole elapsed days, truncated: 30 hours gives 108000 / 86400 = 1, so a resync runs,
        // while 23 hours gives 0. A future created date yields a negative value and no resync.
        val requestElapsedTime =
            Duration.between(refreshTime, adjustedNow).seconds / (24 * 60 * 60)
        if (requestElapsedTime >= 1) {
            couponRepository.syncCoupons()
        }
    }

    suspend fun requestCouponResult() {
        val result = accountRepository.getCouponResult()
        couponResult.value = result
    }

    suspend fun requestCouponOnetimeList() {
        couponOnetimeRepository.refresh()
        // The list is read from dataSource only after refresh returns.
        couponList.value = couponOnetimeRepository.run {
            dataSource.getAllCouponOnetime()
        }
    }
}
