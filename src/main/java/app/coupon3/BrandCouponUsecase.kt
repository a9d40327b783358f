/*
 * Gathers data for one brand id: the brand itself, a store with its distance, the brand's coupons
 * that are valid now, and the account's used coupons. requestBrandCoupons starts the category
 * request and five coupon fetches in parallel. It filters each coupon kind by date, brand and
 * visibility flags, builds the items from the account's attributes, and sorts them by the brand's
 * category order.
 */
package app.coupon3

import android.location.Location
import app.model.UsedCoupon
import app.prefs.AccountStore
import app.prefs.LoginSession
import couponlist.CouponDpo
import couponlist.NearStoreDpo
import couponlist.TemporaryBrandDpo
import infra.BirthCouponsLambda
import infra.RepositoryCacheMode
import infra.fetchFirstTimeCoupons
import infra.fetchNormalCoupons
import infra.fetchSegmentCoupons
import infra.getAreaCoupons
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.MemberType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponRepository
import infra.StoreRepository
import jp.co.syvarel.model.api.Brand

class BrandCouponUsecase(
    private val brandRepository: BrandRepository,
    private val couponRepository: CouponRepository,
    private val storeRepository: StoreRepository,
    private val accountRepository: AccountRepository,
    private val accountPreference: AccountStore,
    private val anonymousPreference: LoginSession
) {
    /**
     * Loads every brand and picks the one with this id. first throws NoSuchElementException when
     * no brand matches.
     */
    suspend fun requestBrand(brandId: String): Brand {
        return brandRepository.loadBrands().first { it.id == brandId }
    }

    suspend fun requestStore(shopCd: String?, distance: Int?): NearStoreDpo? {
        // Returns null when the shop code or distance is missing, or when no store has that code.
        // The distance given passes through unchanged.
        if (shopCd == null) return null
        if (distance == null) return null

        val store = storeRepository.authStore.getStoreByShopCd(shopCd) ?: return null
        return NearStoreDpo(store, distance)
    }

    suspend fun requestStoreByLocation(shopCd: String, location: Location): NearStoreDpo? {
        // Takes the first store the repository returns for this position and shop code, or null if
        // there is none.
        val store = storeRepository.authStore.getNearStores(location.latitude, location.longitude, 1, shopCd).firstOrNull()

        if (store == null) {
            return null
        } else {
            // distanceBetween writes the distance in meters to index 0 and bearings to indexes 1
            // and 2, so the array has room for all three.
            val distance = FloatArray(3)
            Location.distanceBetween(
                location.latitude, location.longitude,
                store.location.latitude, store.location.longitude,
                distance
            )
            // The distance is truncated to whole meters, so 152.8 becomes 152.
            return NearStoreDpo(store, distance[0].toInt())
        }
    }

    /**
     * The brand's coupons as the coupon tab builds them (the coupons valid now, for this brand,
     * shown in the app; segment coupons only for the member's live segments), ordered by the
     * brand's coupon category order, with the brand's categories.
     */
    suspend fun requestBrandCoupons(brandId: String): TemporaryBrandDpo = coroutineScope {
        // Account, usage record and clock are read once, so every filter and build step below sees
        // the same values.
        val account = accountRepository.getAccount()
        val couponResult = accountRepository.getCouponResult()
        val now = LocalDateTime.now()
        val brand = requestBrand(brandId)
        // The category request and the five coupon fetches run concurrently inside coroutineScope.
        // If any of them fails, the rest are cancelled and the call fails.
        val categories = async { couponRepository.getBrandCouponCategories(brandId) }
        val normal = async {
            // All five fetches go through fetchCached with CACHE_THEN_NETWORK, each with its own
            // cache and key.
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.pushCouponCache, "normalCoupon",
                { couponRepository.fetchNormalCoupons() })
        }
        val firstTime = async {
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.brandCouponCache, "firstTimeCoupon",
                { couponRepository.fetchFirstTimeCoupons() })
        }
        val area = async {
            // An account without an area gets no area coupons. Otherwise the area id also serves
            // as the cache key.
            val areaId = account.area ?: return@async emptyList()
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.stampCouponCache, areaId, { getAreaCoupons(areaId, couponRepository) })
        }
        val birth = async {
            // Likewise, the birth month both gates the fetch and keys its cache.
            val month = account.birthmonth ?: return@async emptyList()
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.shopCouponCache, month, BirthCouponsLambda(month, couponRepository)::invoke)
        }
        val segment = async {
            couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.weatherCouponCache, "segmentCoupon",
                { couponRepository.fetchSegmentCoupons() })
        }
        // A segment with no expiry date is always live. Any other segment counts only while now is
        // before its expiry.
        val segmentIds = accountRepository.getSegmentIdList()
            .filter { it.expiredDate == null || now < it.expiredDate }
        // Each list keeps only coupons of this brand that have started and not yet ended, dropping
        // any flagged invisible in the app or in app payment. First-time coupons skip the end-date
        // check, and a normal coupon with a birth month must match the account's. Items are then
        // built from member status, days since account creation, age, usage, live segments, and
        // children, with empty children when absent.
        val coupons = TemporaryCoupons(
            normal.await().filter { it.startDate < now && it.endDate > now && it.brandId == brandId }
                .filter { (it.birthMonth == null || it.birthMonth == account.birthmonth) && it.isAppInvisible != true && it.isAppPaymentInvisible != true },
            firstTime.await().filter { it.startDate < now && it.brandId == brandId && it.isAppInvisible != true && it.isAppPaymentInvisible != true },
            area.await().filter { it.startDate < now && it.endDate > now && it.brandId == brandId && it.isAppInvisible2 != true && it.isAppPaymentInvisible != true },
            birth.await().filter { it.startDate < now && it.endDate > now && it.brandId == brandId && it.is_app_invisible != true && it.isAppPaymentInvisible != true },
            segment.await().filter { it.startDate < now && it.endDate > now && it.brandId == brandId && it.is_app_invisible != true && it.isAppPaymentInvisible != true }
        ).buildItems(
            brand, account.memberType == MemberType.MEMBER, AccountRepository.getDaysSinceCreatedNow(accountRepository),
            accountRepository.getAge(), couponResult, ArrayList(segmentIds), account.children ?: Children.EMPTY
        )
        // Categories are awaited only here, so that request overlaps the coupon building above.
        val brandCategories = categories.await()
        // Coupons of a category the brand doesn't list go last; the sort is stable.
        val order = { coupon: CouponDpo -> brandCategories.firstOrNull { it.id == coupon.item.category.id }?.order ?: Int.MAX_VALUE }
        // For example, with categories of order 2 and 1, order-1 coupons come first and coupons of
        // unlisted categories come last.
        TemporaryBrandDpo(brand, brandCategories, coupons.sortedBy(order))
    }

    /**
     * Returns only the used-coupon part of the account's coupon result.
     */
    suspend fun requestUsedCoupons(): List<UsedCoupon> {
        return accountRepository.getCouponResult().usedCoupons
    }
}
