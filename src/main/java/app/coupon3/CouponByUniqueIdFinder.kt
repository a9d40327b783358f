/*
 * Looks up one coupon by id across five coupon sources fetched concurrently in one coroutine
 * scope. Each source runs in its own async block against the shared coupon repository, and the
 * cache mode is chosen once from isNormalMode. The segment source also waits on a separately
 * loaded segment id list. Results are awaited in a fixed order, and the first coupon passing the
 * period and used-coupon checks is returned, or null if none does.
 */
package app.coupon3

import app.coupon5.Coupon
import app.model.CouponResult
import infra.BirthCouponsLambda
import infra.RepositoryCacheMode
import infra.fetchFirstTimeCoupons
import infra.fetchNormalCoupons
import infra.fetchSegmentCoupons
import infra.getAreaCoupons
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

class CouponByUniqueIdFinder(
    private val isNormalMode: Boolean,
    private val couponSource: CouponDetailUsecase,
    private val couponUniqueId: String,
    private val userbase: Userbase,
    private val usedCoupons: CouponResult
) {
    suspend fun findCouponByUniqueId(): Coupon? = coroutineScope {
        val accountRepository = couponSource.accountRepository
        val couponRepository = couponSource.couponRepository

        // Started first so its loading overlaps with the coupon fetches. In normal mode it reads
        // the "segment_id_list" cache entry and falls back to an empty list, which makes the
        // segment source yield null.
        val segmentIdListDeferred = async {
            if (!isNormalMode) {
                accountRepository.getSegmentIdListWithoutCache()
            } else {
                accountRepository.segmentCache["segment_id_list"] ?: emptyList()
            }
        }
        // Passed to every fetchCached call below, so all five sources use the same
        // cache-or-network mode.
        val iRequestError = if (isNormalMode) RepositoryCacheMode.CACHE_ONLY else RepositoryCacheMode.NETWORK_ONLY

        val deferredList: List<Deferred<Coupon?>> = listOf(
            async {
                val coupon = couponRepository.fetchCached(
                    iRequestError, couponRepository.pushCouponCache,
                    "normalCoupon", { couponRepository.fetchNormalCoupons() }
                ).find { it.couponId == couponUniqueId }
                // A coupon with a birthMonth is only returned when it equals the user's birth
                // month, while a null birthMonth matches any user.
                if (coupon == null || (coupon.birthMonth != null && coupon.birthMonth != userbase.birthmonth)) {
                    return@async null
                }
                coupon
            },
            async {
                couponRepository.fetchCached(
                    iRequestError, couponRepository.brandCouponCache,
                    "firstTimeCoupon", { couponRepository.fetchFirstTimeCoupons() }
                ).firstOrNull { it.couponId == couponUniqueId }
            },
            async {
                val area = userbase.area
                // A null area skips the fetch; otherwise the area string doubles as the cache key.
                val couponList = if (area == null) {
                    emptyList()
                } else {
                    couponRepository.fetchCached(
                        iRequestError, couponRepository.stampCouponCache,
                        area, { getAreaCoupons(area, couponRepository) }
                    )
                }
                couponList.firstOrNull { it.id == couponUniqueId }
            },
            async {
                val birthMonth = userbase.birthmonth
                // Same pattern as the area source, with the birth month as the cache key.
                val couponList = if (birthMonth == null) {
                    emptyList()
                } else {
                    couponRepository.fetchCached(
                        iRequestError, couponRepository.shopCouponCache,
                        birthMonth, BirthCouponsLambda(birthMonth, couponRepository)::invoke
                    )
                }
                couponList.firstOrNull { it.id == couponUniqueId }
            },
            async {
                val segmentIdList = segmentIdListDeferred.await()
                val coupon = couponRepository.fetchCached(
                    iRequestError, couponRepository.weatherCouponCache,
                    "segmentCoupon", { couponRepository.fetchSegmentCoupons() }
                ).find { it.id == couponUniqueId }
                // Kept only when some segment entry's couponId equals this coupon's id.
                coupon?.takeIf { couponItem ->
                    segmentIdList.any { it.couponId == couponItem.id }
                }
            }
        )

        // Captured once so every candidate is checked against the same instant.
        val now = LocalDateTime.now()
        // Results are awaited in list order; the first acceptable coupon wins.
        val selectedCoupon = deferredList.firstNotNullOfOrNull { coupon ->
            val couponItem = coupon.await() ?: return@firstNotNullOfOrNull null
            val isValidPeriod = couponItem.validPeriod < now
            // Rejects the coupon when any used entry whose couponId equals its summary has a limit
            // before now.
            val isNotUsed = usedCoupons.usedCoupons.none {
                it.couponId == couponItem.summary && it.limit < now
            }
            // A rejected coupon returns null, so the search moves on to the next source's result.
            if (isValidPeriod && isNotUsed) couponItem else null
        }

        // coroutineScope returns only after all five async children finish, even when an earlier
        // source already supplied the result.
        selectedCoupon
    }

}
