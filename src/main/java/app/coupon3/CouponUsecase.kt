package app.coupon3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.model.CouponResult2
import app.model.UsedCoupon
import app.prefs.AccountStore
import app.prefs.LoginSession
import couponlist.CouponListItem
import couponlist.UsedCouponOneTimeTO
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.SessionDependencies
import kotlinx.coroutines.coroutineScope

class CouponUsecase(
    private val accountRepository: AccountRepository,
    private val brandRepository: BrandRepository,
    private val couponRepository: CouponRepository,
    private val storeRepository: SessionDependencies,
    private val couponOnetimeRepository: CouponOnetimeRepository,
    private val accountPreference: AccountStore,
    private val anonymousPreference: LoginSession
) {

    private val accountCreatedDay = MutableLiveData<Int>()

    private val couponResult = MutableLiveData<CouponResult2>()

    /**
     * Nothing is emitted until setAccountCreatedDay has set a value; each new day count rebuilds
     * the merge, and only category items receive it.
     */
    private val categories2 = Transformations.switchMap(accountCreatedDay) { days ->
        merge<List<BasketCoupon>>(
            couponRepository.categoriesLive,
            couponRepository.couponsLive,
            couponRepository.stampsLive,
            couponRepository.bannersLive,
            couponRepository.rarityLive
        ) {
            // No value is set until all five sources have one, so a single missing source keeps
            // the whole list empty.
            if (couponRepository.categoriesLive.value != null &&
                couponRepository.couponsLive.value != null &&
                couponRepository.stampsLive.value != null &&
                couponRepository.bannersLive.value != null &&
                couponRepository.rarityLive.value != null
            ) {
                val categoryEntities = couponRepository.categoriesLive.value!!
                val couponEntities = couponRepository.couponsLive.value!!
                val stampEntities = couponRepository.stampsLive.value!!
                val bannerEntities = couponRepository.bannersLive.value!!
                val temporaryEntities = couponRepository.rarityLive.value!!
                // Items stay grouped in this order: categories, coupons, stamps, banners, rarity.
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
     * Emits only after setAccountCreatedDay, requestCouponResult and requestCouponOnetimeList have
     * all supplied values.
     */
    val categories = merge<List<CouponListItem>>(categories2, couponResult, couponListSource) {
        if (categories2.value != null && couponResult.value != null && couponListSource.value != null) {
            val basketCoupons = categories2.value!!
            val result = couponResult.value!!
            val couponOnetimeList = couponListSource.value!!
            val now = xp.f_2.L()
            // 期限切れのクーポンと、ワンタイム一覧にないワンタイムクーポンは削除する
            val availableCoupons = basketCoupons.filter { basketCoupon ->
                val usedCoupon = result.usedCoupons.firstOrNull { it.couponId == basketCoupon.couponId }
                // The comparison is strict, and a coupon with no used record never counts as
                // expired.
                val isExpired = usedCoupon != null && usedCoupon.expiredAt < now
                val isOnetimeMissing = basketCoupon.isOnetime &&
                        couponOnetimeList.firstOrNull { it.couponId == basketCoupon.couponId } == null
                if (isExpired || isOnetimeMissing) {
                    x5.a0.w1 {
                        couponRepository.couponDao.deleteCoupon(basketCoupon.couponId, basketCoupon.couponType)
                    }
                }
                // Only expiry decides whether the item stays in the list.
                !isExpired
            }
            value = availableCoupons.map { basketCoupon ->
                val usedCoupon = result.usedCoupons.firstOrNull { it.couponId == basketCoupon.couponId }
                val couponOnetime = couponOnetimeList.firstOrNull { it.couponId == basketCoupon.couponId }
                CouponListItem(basketCoupon, usedCoupon, couponOnetime)
            }
        }
    }

    suspend fun refreshAccount() {
        accountRepository.getAccountFromCache()
    }
    suspend fun addToBasket(basketCoupon: CouponItem) {
        coroutineScope {
            val coupon = basketCoupon.coupon
            couponRepository.saveCoupon(coupon)
        }
    }

    suspend fun getUsedCoupon(): List<UsedCoupon> {
        return accountRepository.getCouponResult().usedCoupons
    }

    suspend fun requestCouponOnetimeList() {
        couponOnetimeRepository.refresh()
        // Reads the data source only after refresh, so the list reflects the refreshed data.
        couponListSource.value = couponOnetimeRepository.dataSource.getCouponOnetimeList()
    }

    suspend fun requestCouponResult() {
        couponResult.value = accountRepository.getCouponResult()
    }

    suspend fun setAccountCreatedDay() {
        accountCreatedDay.value = accountRepository.getAccountCreatedDays()
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every CouponUsecase; a refresh through one
         * instance updates the categories of all.
         */
        private val couponListSource = MutableLiveData<List<CouponOnetime>>()

        suspend fun refreshCouponState(usecase: CouponUsecase, coupon: Coupon) {
            val couponList = usecase.couponOnetimeRepository.useCouponOnetime(coupon)
            // A null flag counts as not pinned.
            val isPinned = coupon.pinnedFlag ?: false
            if (isPinned) usecase.accountRepository.updateCachedCoupons(couponList)
            usecase.requestCouponOnetimeList()
        }

        fun isCouponUsable(
            usecase: CouponUsecase,
            coupon: Coupon
        ): Boolean {
            // 利用制限をする対象のクーポンの処理
            val usedNicknameStrings = usecase.anonymousPreference.nickname
            // Entries are separated by "$", each "ids_coupon_date" with comma-separated ids;
            // "a,b_C1_x$c_C2_y" gives (a,C1), (b,C1), (c,C2). The date and any further parts are
            // ignored; an entry with fewer than three parts throws. A null nickname gives an empty
            // list.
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
                if (usecase.accountPreference.isUserTypeMember) usecase.accountPreference.luxuryMemberId2 else usecase.accountPreference.luxuryGuestId2

            // Null flags count as false and a null priority as 0; a usage record must match both
            // the coupon summary and the current user id.
            return (coupon.newFlag == true && coupon.pinnedFlag == true &&
                    (coupon.priority ?: 0) == 0 &&
                    usedCouponFromNickname.any { useStr -> useStr.couponID == coupon.summary && useStr.userID == userId2 })
        }
    }
}
