/*
 * Builds the home screen data for one brand from the account, the favorite brand IDs, the brand
 * list, that brand's running fairs and the active top banners, and returns it as a HomeDpo. Banner
 * loading runs concurrently in an async block and is awaited only after the fairs are assembled.
 * An age-matched fair from the API can be added as a platinum entry; if that step throws, the
 * failure is only logged and the rest is still returned.
 */
package app.coupon3

import android.location.Location
import android.util.Log
import app.util.age
import couponlist.HomeDpo
import infra.CouponTopBannersLambda
import infra.RepositoryCacheMode
import app.api.InformationApi
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandFair
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.InformationPushTarget
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

suspend fun HomeUsecase.request(refresh: Boolean, location: Location?, brandId: String?): HomeDpo? {
    return coroutineScope {
        val accountResult = accountRepository.getAccount()
        val now = LocalDateTime.now()
        val favoriteBrandIds = accountRepository.getFavoriteBrandIdsFromCache()
        // The second sortedWith below is stable, so brands keep their display order within the
        // favorite group and within the rest.
        val brands = brandRepository.loadBrands()
        // by display order, favorite brands first
        val sortedBrands: List<Brand> =
            brands.sortedWith(Comparator { o1: Brand, o2: Brand ->
                return@Comparator compareValues(o1.order, o2.order)
            }).sortedWith(Comparator { o1: Brand, o2: Brand ->
                return@Comparator compareValues(
                    if (favoriteBrandIds.contains(o2.id)) 1 else -1,
                    if (favoriteBrandIds.contains(o1.id)) 1 else -1
                )
            })
        // A null or unmatched brandId falls back to the first sorted brand; first() throws if the
        // brand list is empty.
        val brand = run findBrand@{
            sortedBrands.forEach { brand: Brand ->
                if (brand.id == brandId) return@findBrand brand
            }
            null
        } ?: sortedBrands.first()
        val deferredBanners = async { couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.topBannerCache, "couponTopBanner", CouponTopBannersLambda(couponRepository)::invoke) }
        // The cached "fairs" list is used when present; otherwise the fairs are fetched without
        // the cache.
        val listOfBrandFair: List<BrandFair> = (foodMenuRepository.cache.get("fairs") as List<BrandFair>?) ?: foodMenuRepository.getBrandFairsWithoutCache()
        val brandFair = run brandFairLambda@{
            listOfBrandFair.forEach { brandFair ->
                if (brandFair.brandId == brand.id) return@brandFairLambda brandFair
            }
            return@brandFairLambda null
        }
        // Keeps only fairs strictly inside their start and end dates, then sorts by order
        // descending. That sort is stable, so fairs with equal order stay newest-first.
        var allFairs: List<Fair> = brandFair?.fairs
                ?.let { it.filter { fair -> fair.startDate < now }.filter { fair -> fair.endDate > now }.sortedWith(Comparator { o1, o2 -> return@Comparator compareValues(o2.startDate, o1.startDate) }) }
                ?.let { it.sortedWith(Comparator { o1, o2 -> return@Comparator compareValues(o2.order, o1.order) }) }
                ?: emptyList()
        val result = kotlin.runCatching {
            // A null ageFrom counts as 0 and a null ageTo also counts as 0, so a fair without
            // ageTo only matches age 0 or below. For age 30, ageFrom 20 with ageTo 40 matches.
            accountResult.age()?.also { age ->
                val nextFairs = foodMenuRepository.api.fetchBrandFairs()?.firstOrNull { it?.brandId == brand.id }?.fairs
                        ?.let { it.filter { it.indication == true } }
                        ?.let { it.filter { (it.ageFrom ?: 0) <= age } }
                        ?.let { it.filter { (it.ageTo ?: 0) >= age } }
                        ?.let { it.filter { it.startDate < now } }
                        ?.let { it.filter { it.endDate > now } }
                        ?.let { it.sortedWith(Comparator { o1, o2 -> return@Comparator compareValues(o2.startDate, o1.startDate) }) }
                Log.d("platinumFairs", "platinumFairs=${nextFairs}")
                // the newest matching platinum fair is listed first
                if (nextFairs != null && nextFairs.size > 0) {
                    // Int.MAX_VALUE puts this fair at the top of the descending order sort when
                    // the HomeDpo is built.
                    nextFairs[0].order = Int.MAX_VALUE
                    nextFairs[0].isPlatinum = true
                    allFairs = allFairs + nextFairs[0]
                }
            }
        }
        if (result.isSuccess) {
            Log.d("runCatching", "成功")
        }
        result.onFailure{
            Log.d("runCatching", "失敗")
        }
        Log.d("HomeUsecase", "brand=$brand allFairs.count=${allFairs.size}")
        // If the banner fetch threw, await rethrows here and the whole scope fails.
        val banners = deferredBanners.await()
        // A banner is kept only while active, and only if it targets everyone or belongs to a
        // favorite brand.
        val topBanners: List<CouponTopBanner> = banners
                .filter { it.startDate < now }
                .filter { it.endDate > now }
                .filter { banner -> banner.pushTarget == InformationPushTarget.ALL || favoriteBrandIds.any { banner.brandId == it } }
                .sortedWith(Comparator { o1, o2 -> return@Comparator compareValues(o1.order, o2.order) })
        HomeDpo(accountResult, topBanners, refresh, brand, sortedBrands, location != null, allFairs.sortedWith(Comparator { o1, o2 -> return@Comparator compareValues(o2.order, o1.order) }))
    }
}

/**
 * Private aliases that map model field names to the names used above.
 */
private val BrandFair.fairs: List<Fair> get() = list
private val Fair.ageFrom: Int? get() = age_from
private val Fair.ageTo: Int? get() = age_to
private suspend fun InformationApi.fetchBrandFairs(): List<BrandFair>? = getBrandFairs()
