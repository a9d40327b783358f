/*
 * Builds the coupon top-screen state for one brand. The method reads account data, orders the
 * brands and resolves the selected one, then starts coroutines in the caller's scope for the
 * nearest store, five coupon groups and the segment list. Each coupon group is filtered by date
 * window, brand, visibility flags and the usecase's usability check before going into
 * TemporaryCoupons, which builds the display items. The result bundles these items with the
 * nearest store, the distance to it in meters and the brand list.
 */
package app.coupon3

import android.location.Location
import couponlist.CouponTopState
import couponlist.StoreDpo
import infra.AccountRepository
import infra.BirthCouponsLambda
import infra.RepositoryCacheMode
import infra.fetchFirstTimeCoupons
import infra.fetchNormalCoupons
import infra.fetchSegmentCoupons
import infra.getAreaCoupons
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.coupon5.Coupon
import org.threeten.bp.LocalDateTime

/**
 * Holds the inputs for one request: a null location skips the store lookup and the distance, and
 * fromCache is passed through unchanged into the returned state.
 */
internal class RequestTopCoroutine(
    private val usecase: CouponUsecase,
    private val brandCode: String,
    private val location: Location?,
    private val fromCache: Boolean
) {
    /**
     * Must run inside a coroutine; every async job is a child of scope, so an exception from any
     * awaited job propagates out of this call.
     */
    suspend fun requestTop(scope: CoroutineScope): CouponTopState {
        val accountRepository = usecase.accountRepository
        val account = accountRepository.getAccount()
        val couponResult = accountRepository.getCouponResult()
        val now = LocalDateTime.now()
        val age = accountRepository.getAge()
        val createdDays = AccountRepository.getDaysSinceCreatedNow(accountRepository)
        val joinCoupons = accountRepository.getCouponResult()
        val isMember = account.memberType == MemberType.MEMBER

        // Awaited right away, so the favorite IDs are loaded before the brand list is requested
        // and the two do not overlap.
        val favoriteBrands = scope.async { accountRepository.getFavoriteBrandIdsFromCache() }.await()

        // Brands in display order, favorite brands first
        val brands = scope.async {
            // sortedByDescending is stable, so the earlier sort by order is kept within each
            // group: orders 1,2,3 with brand 3 a favorite become 3,1,2.
            usecase.brandRepository.loadBrands()
        }.await().sortedBy { brand ->
            brand.order
        }.sortedByDescending { brand ->
            favoriteBrands.contains(brand.id)
        }

        // An unknown or empty brandCode falls back to the first brand, and first() throws when the
        // list is empty.
        val brand = brands.firstOrNull { brand -> brand.id == brandCode } ?: brands.first()

        // A non-empty brandCode is kept even when no brand matched it, so coupon filtering uses
        // the requested code rather than the fallback brand's id.
        val brandCode2 = if (brandCode.isEmpty()) brand.id else brandCode

        val couponRepository = usecase.couponRepository

        val tokenStore = usecase.storeRepository.authStore

        // Asks for at most one store near the location for the resolved brand code; an empty
        // result gives null.
        val nearestStoresDeferred: Deferred<Store?> = scope.async {
            location ?: return@async null

            val stores = tokenStore.getNearStores(location.latitude, location.longitude, 1, brandCode2)

            stores.firstOrNull()
        }

        // The coupon groups run concurrently, each with CACHE_THEN_NETWORK, its own cache and its
        // own key within that cache.
        val normalCouponsDeferred = scope.async {
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.pushCouponCache, "normalCoupon",
                { couponRepository.fetchNormalCoupons() }
            )
        }
        val firstTimeCouponsDeferred = scope.async {
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.brandCouponCache, "firstTimeCoupon"
                , { couponRepository.fetchFirstTimeCoupons() })
        }
        val areaCouponsDeferred = scope.async {
            val areaId = account.area
            // Without an area there is no fetch and the group is empty.
            if (areaId == null) {
                return@async emptyList()
            }

            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.stampCouponCache, areaId, { getAreaCoupons(areaId, couponRepository) })
        }
        val birthCouponsDeferred = scope.async {
            val month = account.birthmonth

            // Without a birth month there is no fetch and the group is empty.
            if (month == null) {
                return@async emptyList()
            }

            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.shopCouponCache, month, BirthCouponsLambda(month, couponRepository)::invoke)
        }
        val customCouponsDeferred = scope.async {
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.weatherCouponCache, "segmentCoupon"
                , { couponRepository.fetchSegmentCoupons() })
        }
        val segmentsDeferred = scope.async {
            accountRepository.getSegmentIdList()
        }

        // Date checks are strict, so a coupon whose start equals now is dropped. First-time
        // coupons are checked only for having started. A visibility flag counts as hidden only
        // when it equals true, so null keeps the coupon. Normal coupons also require a null birth
        // month or one equal to the account's.
        val temporaryCoupons = TemporaryCoupons(
            normalCouponsDeferred.await()
                .filter { coupon -> coupon.startDate < now && coupon.endDate > now }
                .filter { coupon ->
                    coupon.birthMonth == null || coupon.birthMonth == account.birthmonth
                }
                .filter { coupon -> coupon.brandId == brandCode2 }
                .filter { coupon -> coupon.isAppInvisible != true }
                .filter { coupon -> coupon.isAppPaymentInvisible != true }
                .filter { coupon: Coupon -> !CouponUsecase.isCouponUsable(usecase, coupon) },

            firstTimeCouponsDeferred.await()
                .filter { coupon -> coupon.startDate < now }
                .filter { coupon -> coupon.brandId == brandCode2 }
                .filter { coupon -> coupon.isAppInvisible != true }
                .filter { coupon -> coupon.isAppPaymentInvisible != true }
                .filter { coupon: Coupon -> !CouponUsecase.isCouponUsable(usecase, coupon) },

            areaCouponsDeferred.await()
                .filter { coupon -> coupon.startDate < now && coupon.endDate > now }
                .filter { coupon -> coupon.brandId == brandCode2 }
                .filter { coupon -> coupon.isAppInvisible2 != true }
                .filter { coupon -> coupon.isAppPaymentInvisible != true }
                .filter { coupon: Coupon -> !CouponUsecase.isCouponUsable(usecase, coupon) },

            birthCouponsDeferred.await()
                .filter { coupon -> coupon.startDate < now && coupon.endDate > now }
                .filter { coupon -> coupon.brandId == brandCode2 }
                .filter { coupon -> coupon.is_app_invisible != true }
                .filter { coupon -> coupon.isAppPaymentInvisible != true }
                .filter { coupon: Coupon -> !CouponUsecase.isCouponUsable(usecase, coupon) },

            customCouponsDeferred.await()
                .filter { coupon -> coupon.startDate < now && coupon.endDate > now }
                .filter { coupon -> coupon.brandId == brandCode2 }
                .filter { coupon -> coupon.is_app_invisible != true }
                .filter { coupon -> coupon.isAppPaymentInvisible != true }
                .filter { coupon: Coupon -> !CouponUsecase.isCouponUsable(usecase, coupon) }
        )

        // Recomputed here rather than reusing createdDays, so the value can differ from the one
        // passed to buildItems.
        usecase.accountCreatedDay.value = AccountRepository.getDaysSinceCreatedNow(accountRepository)

        val nearestStore = nearestStoresDeferred.await()
        // A segment is kept when it has no expiry or expires after now.
        val confirmedSegmentIds = segmentsDeferred.await()
            .filter { segment -> segment.expiredDate == null || now < segment.expiredDate }

        // Passes a fresh ArrayList of the segments and uses Children.EMPTY when the account has no
        // children.
        val couponDchs =
            temporaryCoupons.buildItems(brand, isMember, createdDays, age, couponResult, ArrayList(confirmedSegmentIds), account.children ?: Children.EMPTY)

        // Distance is computed only when both the location and a store exist; otherwise it stays
        // null.
        val distance = if (location != null && nearestStore != null) {
            val distances = FloatArray(2)
            Location.distanceBetween(
                location.latitude,
                location.longitude,
                nearestStore.location.latitude,
                nearestStore.location.longitude,
                distances
            )
            // distanceBetween writes the distance in meters into index 0, and toInt truncates it,
            // so 152.8 becomes 152.
            distances[0].toInt()
        } else {
            null
        }

        // The last argument tells the state whether a location was supplied.
        return CouponTopState(account, StoreDpo(nearestStore, brand, couponDchs, distance), fromCache, brand, brands, location != null)
    }
}
