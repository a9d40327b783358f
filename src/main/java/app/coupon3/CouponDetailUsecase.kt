/*
 * Serves the coupon detail screen: it merges five repository coupon streams into one observable
 * list and wraps coupon, brand, account and one-time-coupon repository calls. In init, each stream
 * is added to the coupons mediator through its own invoker, and all the invokers share one
 * combiner. A lookup by ID tries a normal-mode search, then a non-normal one, before failing.
 */
package app.coupon3

import androidx.lifecycle.MediatorLiveData
import app.coupon5.Coupon
import app.prefs.LoginSession
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.exception.CouponNotFoundException
import kotlinx.coroutines.coroutineScope

class CouponDetailUsecase(
        val accountRepository: AccountRepository,
        private val brandRepository: BrandRepository,
        val couponOnetimeRepository: CouponOnetimeRepository,
        val couponRepository: CouponRepository,
        private val preference: LoginSession) {
    /**
     * It observes nothing until init adds the sources, and it is also handed to the combiner.
     */
    val coupons = MediatorLiveData<List<Coupon>>()

    init {
        // A single combiner is built over the five streams and the mediator, and all five
        // observers below share it.
        val cb = CouponListCombiner2(couponRepository.firstTimeCouponsLive,
                couponRepository.normalCouponsLive,
                couponRepository.scenarioAreaCouponsLive,
                couponRepository.scenarioBirthCouponsLive,
                couponRepository.segmentCouponsLive,
                coupons
                )

        // This must name the same five streams the combiner was given, so every stream it holds is
        // also observed.
        val source = listOf(couponRepository.firstTimeCouponsLive,
                couponRepository.normalCouponsLive,
                couponRepository.scenarioAreaCouponsLive,
                couponRepository.scenarioBirthCouponsLive,
                couponRepository.segmentCouponsLive)

        for (data in source) {
            val callback: CouponListInvoker = CouponListInvoker(cb)
            coupons!!.addSource(data, CallbackObserver(callback))
        }
    }

    // ワンタイムクーポンの情報を取得し、フラグが立っているクーポンならアカウント側へ反映する
    suspend fun syncCoupons(couponModel: Coupon) {
        val serverSync = couponOnetimeRepository.useCouponOnetime(couponModel)

        // Only an explicit true updates the account. False or null leaves it as it is, although
        // the one-time use above has already been sent.
        if (couponModel.pinnedFlag == true) {
            accountRepository.updateUsedCoupons(serverSync)
        }
    }

    /**
     * Unlike syncCoupons, this never updates the account's used coupons.
     */
    suspend fun useCouponOnetime(couponModel: Coupon) = couponOnetimeRepository.useCouponOnetime(couponModel)

    suspend fun storeCoupon(couponModel: Coupon) {
        couponRepository.saveCoupon(couponModel)
        // This runs only after saveCoupon returns, so a throwing save leaves the created date
        // unchanged.
        preference.setCreatedDate(org.threeten.bp.LocalDateTime.now())
    }

    // The names the coupon detail screen reads.
    val session: LoginSession
        get() = preference

    val onetimeCoupons: CouponOnetimeRepository
        get() = couponOnetimeRepository

    /** Uses the coupon once: numbers the one-time coupon and records its use on the account. */
    suspend fun requestCouponOnetimeList(detail: DetailCoupon) = syncCoupons(detail.coupon)

    // ブランドIDからブランドを取得
    suspend fun getBrand(brandId: String): Brand =
            brandRepository.loadBrands().first { it.id == brandId }

    // ログイン済みか
    suspend fun isLogin() = accountRepository.getAccount().memberType == MemberType.MEMBER

    // クーポンIDでクーポンを検索(見つからなければ条件を変えて再検索する)
    suspend fun requestCoupon(couponId: String): Coupon {
        // All three account reads finish before either search, and both passes share the same
        // account and coupon result.
        val account = accountRepository.getAccount()
        val couponResult = accountRepository.getCouponResult()
        val campaignItemIds = accountRepository.getCampaignItemIds()

        // coroutineScope makes each search, with its children, complete before its result is
        // checked.
        return coroutineScope {
            CouponByUniqueIdFinder(
                    isNormalMode = true,
                    couponSource = this@CouponDetailUsecase,
                    couponUniqueId = couponId,
                    userbase = account,
                    usedCoupons = couponResult).findCouponByUniqueId()
        } ?: coroutineScope {
            // This runs only if the normal-mode pass returns null. A second null throws
            // CouponNotFoundException.
            CouponByUniqueIdFinder(
                    isNormalMode = false,
                    couponSource = this@CouponDetailUsecase,
                    couponUniqueId = couponId,
                    userbase = account,
                    usedCoupons = couponResult).findCouponByUniqueId()
        } ?: throw CouponNotFoundException()
    }
}
