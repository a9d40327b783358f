package app.coupon3

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.model.CouponResult
import app.model.UsedCoupon
import app.prefs.AccountStore
import app.prefs.LoginSession
import common.launchCoroutine
import couponlist.CouponListItem
import couponlist.CouponTopState
import couponlist.UsedCouponOneTimeTO
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.SessionDependencies
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

/**
 * Builds the coupon list shown to the user by combining five coupon sources from CouponRepository
 * with the account's used-coupon result and the one-time coupon list, all held in LiveData; the
 * other methods load those inputs and act on single coupons.
 */
class CouponUsecase(
    val accountRepository: AccountRepository,
    val brandRepository: BrandRepository,
    val couponRepository: CouponRepository,
    val storeRepository: SessionDependencies,
    val couponOnetimeRepository: CouponOnetimeRepository,
    private val accountPreference: AccountStore,
    private val anonymousPreference: LoginSession
) {

    /**
     * Days since the account was created. Each new value rebuilds categories2, and that count is
     * passed only to the first-time coupons.
     */
    val accountCreatedDay = MutableLiveData<Int>()

    /**
     * Filled by requestCouponResult; categories emits nothing until this holds a value.
     */
    private val couponResult = MutableLiveData<CouponResult>()

    /**
     * switchMap drops the previous merged source whenever accountCreatedDay changes, so only the
     * latest day count is applied.
     */
    private val categories2 = accountCreatedDay.switchMap { days ->
        merge<List<BasketCoupon>>(
            couponRepository.firstTimeCouponsLive,
            couponRepository.normalCouponsLive,
            couponRepository.scenarioBirthCouponsLive,
            couponRepository.segmentCouponsLive,
            couponRepository.scenarioAreaCouponsLive
        ) {
            // Until all five repository lists have loaded, the block sets no value, so the basket
            // list stays empty instead of showing a partial list.
            if (couponRepository.firstTimeCouponsLive.value != null &&
                couponRepository.normalCouponsLive.value != null &&
                couponRepository.scenarioBirthCouponsLive.value != null &&
                couponRepository.segmentCouponsLive.value != null &&
                couponRepository.scenarioAreaCouponsLive.value != null
            ) {
                val categoryEntities = couponRepository.firstTimeCouponsLive.value!!
                val couponEntities = couponRepository.normalCouponsLive.value!!
                val stampEntities = couponRepository.scenarioBirthCouponsLive.value!!
                val bannerEntities = couponRepository.segmentCouponsLive.value!!
                val temporaryEntities = couponRepository.scenarioAreaCouponsLive.value!!
                // The order is kept in the flattened list: first-time, normal, birth, segment,
                // then area coupons. For example, lists of 2, 3, 0, 1 and 0 coupons give 6 items,
                // with the two first-time coupons first.
                val basketCoupons =
                    listOf(
                        categoryEntities.map { BasketCoupon(it, days) },
                        couponEntities.map { BasketCoupon(it) },
                        stampEntities.map { BasketCoupon(it) },
                        bannerEntities.map { BasketCoupon(it) },
                        temporaryEntities.map { BasketCoupon(it) }
                    ).flatten()
                value =
                    basketCoupons
            }
        }
    }

    /**
     * couponListSource lives in the companion object, so a one-time list loaded by any instance
     * updates this list in every instance.
     */
    val categories = merge<List<CouponListItem>>(categories2, couponResult, couponListSource) {
        if (categories2.value != null && couponResult.value != null && couponListSource.value != null) {
            val basketCoupons = categories2.value!!
            val result = couponResult.value!!
            val couponOnetimeList = couponListSource.value!!
            val now = LocalDateTime.now()
            // 期限切れのクーポンと、ワンタイム一覧にないワンタイムクーポンは削除する
            val availableCoupons = basketCoupons.filter { basketCoupon ->
                val usedCoupon = result.usedCoupons.firstOrNull { it.couponId == basketCoupon.id }
                // A coupon with no used-coupon record is never treated as expired here; only a
                // record whose limit is before now counts.
                val isExpired = usedCoupon != null && usedCoupon.limit < now
                // Only coupons flagged one-time are checked against the one-time list; other
                // coupons pass this check even when they are absent from that list.
                val isOnetimeMissing = basketCoupon.isOnetime &&
                        couponOnetimeList.firstOrNull { it.id == basketCoupon.id } == null
                if (isExpired || isOnetimeMissing) {
                    // The status update runs in its own coroutine while the list is being
                    // filtered, so the list does not wait for it. It is sent again each time any
                    // of the three sources changes while the coupon still qualifies.
                    launchCoroutine {
                        couponRepository.couponApi.updateStatus(basketCoupon.id, basketCoupon.type)
                    }
                }
                // Expiry or a missing one-time entry removes the item from the list.
                !(isExpired || isOnetimeMissing)
            }
            // Each remaining coupon is paired with its used-coupon record and its one-time entry.
            // Either one is null when no match is found by id.
            value = availableCoupons.map { basketCoupon ->
                val usedCoupon = result.usedCoupons.firstOrNull { it.couponId == basketCoupon.id }
                val couponOnetime = couponOnetimeList.firstOrNull { it.id == basketCoupon.id }
                CouponListItem(basketCoupon, usedCoupon, couponOnetime)
            }
        }
    }

    /** The basket's coupons, as the brand coupon list marks the ones already in the basket. */
    val mergedCouponList: LiveData<List<CouponListItem>>
        get() = categories

    /** Uses the coupon: the used-coupon update and/or the one-time coupon refresh its kind needs. */
    suspend fun useCoupon(coupon: CouponItem) {
        updateCouponsCoroutine(this, coupon)
    }

    suspend fun refreshAccount() {
        AccountRepository.getAccountFromCache(accountRepository)
    }
    suspend fun addToBasket(basketCoupon: CouponItem) {
        coroutineScope {
            val coupon = basketCoupon.coupon
            // Throws if the item carries no coupon. In that case the basket date is not updated
            // either.
            couponRepository.saveCoupon(coupon!!)
            // the basket's day starts with its last coupon (the basket reads this date and empties itself a day later)
            anonymousPreference.setCreatedDate(LocalDateTime.now())
        }
    }

    /**
     * The coupons of the coupon tab for one brand, with the nearest store when a location is given.
     */
    suspend fun requestTop(brandCode: String, location: Location?, fromCache: Boolean): CouponTopState =
        coroutineScope { RequestTopCoroutine(this@CouponUsecase, brandCode, location, fromCache).requestTop(this) }

    /**
     * Returns a fresh result without storing it in couponResult, so the combined list does not
     * change.
     */
    suspend fun getUsedCoupon(): List<UsedCoupon> {
        return accountRepository.getCouponResult().usedCoupons
    }

    suspend fun requestCouponOnetimeList() {
        couponOnetimeRepository.refresh()
        // The refresh must finish before the stored list is read; otherwise the data published
        // would be the old data.
        couponListSource.value = couponOnetimeRepository.dataSource.getAllCouponOnetime()
    }

    suspend fun requestCouponResult() {
        // LiveData value assignment must run on the main thread.
        couponResult.value = accountRepository.getCouponResult()
    }

    suspend fun setAccountCreatedDay() {
        // Setting this value is what starts, or restarts, the basket pipeline in categories2.
        accountCreatedDay.value = AccountRepository.getDaysSinceCreatedNow(accountRepository)
    }

    companion object {
        private val couponListSource = MutableLiveData<List<CouponOnetime>>()

        /**
         * Marks the coupon as used in the one-time store. Only a pinned coupon also updates the
         * account's used coupons; a null flag counts as not pinned. The one-time list is then
         * reloaded.
         */
        suspend fun refreshCouponState(usecase: CouponUsecase, coupon: Coupon) {
            val couponList = usecase.couponOnetimeRepository.useCouponOnetime(coupon)
            val isPinned = coupon.pinnedFlag ?: false
            if (isPinned) usecase.accountRepository.updateUsedCoupons(couponList)
            usecase.requestCouponOnetimeList()
        }

        fun isCouponUsable(
            usecase: CouponUsecase,
            coupon: Coupon
        ): Boolean {
            // 利用制限をする対象のクーポンの処理
            val usedNicknameStrings = usecase.anonymousPreference.getNickname()
            // Entries are separated by "$". Each entry reads users_coupon_date, with the users
            // separated by commas. For example, "u1,u2_C9_d" yields (u1,C9) and (u2,C9). The date
            // is ignored, and an entry with fewer than three "_" parts throws.
            val usedCouponFromNickname: List<UsedCouponOneTimeTO> =
                usedNicknameStrings?.split("$")?.map { string ->
                    val (userID2womma, couponID2, date) = string.split("_")
                    userID2womma.split(",").map { userID2 ->
                        UsedCouponOneTimeTO(
                            userID2,
                            couponID2
                        )
                    }
                }?.flatten() ?: emptyList()
            // 会員でない場合は、ゲストIDに代替
            val userId2 =
                if (usecase.accountPreference.isUserTypeMember()) usecase.accountPreference.luxuryMemberId else usecase.accountPreference.luxuryGuestId

            // Returns true only when the coupon is new and pinned, its priority is null or 0, and
            // a parsed record pairs the coupon's summary with the current member or guest id.
            return (coupon.newFlag == true && coupon.pinnedFlag == true &&
                    (coupon.priority ?: 0) == 0 &&
                    usedCouponFromNickname.any { useStr -> useStr.couponID == coupon.summary && useStr.userID == userId2 })
        }
    }
}
