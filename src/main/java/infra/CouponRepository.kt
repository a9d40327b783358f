/*
 * Keeps coupon data in three layers: in-memory ExpiringCache lists keyed by string, entity rows
 * written through `couponApi`, and LiveData lists that `couponApi` hands out once at construction.
 * Reads go through `fetchCached`, which picks between a cache hit and a fresh fetch according to a
 * RepositoryCacheMode and stores whatever it fetches. `saveCoupon` turns each Coupon subtype into
 * its matching entity and stamps it with the current time. `getGeoCoupons` joins the geo coupon
 * list with the pushes the device received, building one CouponDetail2 per matched push.
 * `clearCache`, `clear` and `syncCoupons` reset the caches or the stored rows, and none of them
 * triggers a refetch.
 */
package infra

import androidx.lifecycle.LiveData
import app.api.CouponApi
import app.api.InformationApi
import app.model.CouponCategory2
import app.coupon.toCouponItem
import app.coupon4.CampaignCouponEntity
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.GeoCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.ScenarioGroupCouponEntity
import app.coupon4.SegmentCouponEntity
import app.coupon4.StampEntity
import app.coupon5.Coupon
import app.coupon5.Coupon.CouponCampaign
import app.coupon5.Coupon.CouponDetail
import app.coupon5.Coupon.CouponDetail2
import app.coupon5.Coupon.CouponDetails
import app.coupon5.Coupon.CouponGroup
import app.coupon5.Coupon.FirstTimeCoupon2
import app.coupon5.Coupon.NormalCoupon2
import app.coupon5.Coupon.Segment
import app.prefs.LoginSession
import app.repository.CouponCategoryRepository
import app.repository.GeoPushSource
import app.util2.getStoreKey
import infra.cache.ExpiringCache
import jp.co.syvarel.model.api.CouponCategoryWithOrder
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.GeoCoupon
import org.threeten.bp.LocalDateTime

/**
 * Reads and writes are split across sources. `couponLocalSource` supplies the coupon lists, files
 * of the content server read without a token. `couponApi` receives every save and delete and
 * backs the observed lists. `geoCouponApi` supplies received pushes. `brandApi` supplies
 * categories per brand.
 */
class CouponRepository(
    internal val couponLocalSource: CouponApi,
    internal val settings: InformationApi,
    internal val couponApi: app.repository.CouponRepository,
    private val brandApi: CouponCategoryRepository,
    private val geoCouponApi: GeoPushSource,
    private val resultStore: LoginSession,
) {

    /**
     * Holds the one fixed cache key used for geo coupons.
     */
    companion object {
        /**
         * Because every geo read uses this single key, `geoCouponCache` holds at most one entry:
         * the whole geo coupon list, shared by all callers.
         */
        const val GEO_COUPON_KEY: String = "geoCoupon"
    }

    /**
     * Each cache maps a string key to a whole list and is built with the same argument, 60. Within
     * this class the internal caches are only ever cleared; only the private `geoCouponCache` is
     * read and filled here. Being internal, the others can be read or written by other code in the
     * module.
     */
    internal val pushCouponCache = ExpiringCache<String, List<NormalCoupon2>>(60)
    /**
     * The only cache that `clear()` empties, so a caller can refresh first-time coupons without
     * dropping the other lists.
     */
    internal val brandCouponCache = ExpiringCache<String, List<FirstTimeCoupon2>>(60)
    /**
     * Keyed by string like the others, but it holds CouponCampaign lists rather than category
     * objects.
     */
    internal val categoryCache = ExpiringCache<String, List<CouponCampaign>>(60)
    /**
     * Holds CouponDetails lists, the type that `saveCoupon` stores as scenario birth rows.
     */
    internal val shopCouponCache = ExpiringCache<String, List<CouponDetails>>(60)
    /**
     * Holds CouponDetail lists, the type that `saveCoupon` stores as scenario area rows.
     */
    internal val stampCouponCache = ExpiringCache<String, List<CouponDetail>>(60)
    /**
     * Holds CouponGroup lists, the type that `saveCoupon` stores as scenario group rows.
     */
    internal val campaignCache = ExpiringCache<String, List<CouponGroup>>(60)
    /**
     * Holds top banner lists, the one cached type here that `saveCoupon` has no branch for.
     */
    internal val topBannerCache = ExpiringCache<String, List<CouponTopBanner>>(60)
    /**
     * Holds Segment lists, the type that `saveCoupon` stores as segment rows.
     */
    internal val weatherCouponCache = ExpiringCache<String, List<Segment>>(60)
    /**
     * Private, unlike the other caches, so only `getGeoCoupons` (through `fetchCached`) and
     * `clearCache` reach it.
     */
    private val geoCouponCache = ExpiringCache<String, List<GeoCoupon>>(60)

    /** Drops every cached coupon list (the logout clears them all). */
    fun clearCache() {
        // The list is rebuilt on every call, and it names all nine caches, so a cache added later
        // must also be added here or it will survive a logout.
        listOf(pushCouponCache, brandCouponCache, categoryCache, shopCouponCache, stampCouponCache,
            campaignCache, topBannerCache, weatherCouponCache, geoCouponCache).forEach { it.clear() }
    }

    /**
     * These vals have no initializer, so Kotlin requires the init block to assign each one exactly
     * once. They are fixed for the life of the repository, so observers can hold on to them.
     */
    val normalCouponsLive: LiveData<List<NormalCouponEntity>>
    /**
     * Assigned in init from `observeFirstTimeCoupons`; first-time coupons reach `couponApi`
     * through `insertFirstTimeCoupon` in `saveCoupon`.
     */
    val firstTimeCouponsLive: LiveData<List<FirstTimeCouponEntity>>
    /**
     * Assigned in init from `observeScenarioAreaCoupons`; CouponDetail values are written through
     * `insertScenarioAreaCoupon`.
     */
    val scenarioAreaCouponsLive: LiveData<List<ScenarioAreaCouponEntity>>
    /**
     * Assigned in init from `observeScenarioBirthCoupons`; CouponDetails values are written
     * through `insertScenarioBirthCoupon`.
     */
    val scenarioBirthCouponsLive: LiveData<List<ScenarioBirthCouponEntity>>
    /**
     * Assigned in init from `observeSegmentCoupons`; Segment values are written through
     * `insertSegmentCoupon`.
     */
    val segmentCouponsLive: LiveData<List<SegmentCouponEntity>>

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the caches above
     * already exist when this block runs. The observe calls happen once per repository instance,
     * at construction.
     */
    init {
        couponApi.observeNormalCoupons()
        // Only the results assigned to the vals are kept; the LiveData from each later read of
        // these fields is this same object.
        normalCouponsLive = couponApi.observeNormalCoupons()
        firstTimeCouponsLive = couponApi.observeFirstTimeCoupons()
        couponApi.observeSegmentCoupons()
        scenarioAreaCouponsLive = couponApi.observeScenarioAreaCoupons()
        scenarioBirthCouponsLive = couponApi.observeScenarioBirthCoupons()
        segmentCouponsLive = couponApi.observeSegmentCoupons()
        // Of the three geo and segment observe calls that are not assigned, only the segment one
        // also has a stored LiveData; no geo LiveData is kept on this class.
        couponApi.observeGeoCoupons()
    }

    /**
     * Generic over the element type, so each typed cache and its loader must agree on T. The call
     * suspends only when `fetch` is actually run.
     */
    suspend fun <T> fetchCached(
        cacheMode: RepositoryCacheMode,
        cache: ExpiringCache<String, List<T>>,
        key: String,
        fetch: suspend () -> List<T>
    ): List<T> {
        // A plain, non-suspending lambda. It runs only inside the `when` branches that consult the
        // cache, so NETWORK_ONLY never reads the cache.
        val fromCache = { cache.get(key) }
        // The result is stored only after `fetch` returns. If `fetch` throws, `put` is skipped,
        // the earlier entry for the key stays as it was, and the exception reaches the caller.
        val fromApi: suspend () -> List<T> = {
            fetch().also { cache.put(key, it) }
        }
        // The `when` is used as an expression, so each mode needs a branch; adding a mode forces a
        // decision here.
        return when (cacheMode) {
            // The Elvis falls through only on null, so any non-null cached list, an empty one
            // included, is returned without a fetch. On a cold cache this fetches, stores and
            // returns the fresh list.
            RepositoryCacheMode.CACHE_THEN_NETWORK -> fromCache() ?: fromApi()
            // On a miss nothing is fetched or stored. For example, CACHE_ONLY on an empty
            // `geoCouponCache` yields an empty list, so `getGeoCoupons` then returns an empty list
            // whatever pushes exist.
            RepositoryCacheMode.CACHE_ONLY -> fromCache() ?: emptyList()
            // Skips the lookup and overwrites the key with the new list, so later
            // CACHE_THEN_NETWORK reads see this result.
            RepositoryCacheMode.NETWORK_ONLY -> fromApi()
        }
    }

    /**
     * Stores a coupon in `couponApi` by its runtime type. Each type maps to its own entity and its
     * own call. Every stamp name becomes a StampEntity carrying the coupon's id, and each entity
     * is stamped with `LocalDateTime.now()` at save time. For CouponDetail2 the row id comes from
     * `getStoreKey()`, while `couponId` keeps `coupon.id`.
     */
    suspend fun saveCoupon(coupon: Coupon) {
        // Branches are tested top to bottom and the first matching `is` wins, so a value matching
        // more than one listed type is saved only by the earliest branch. Each branch makes
        // exactly one insert call on `couponApi`, and no in-memory cache is touched, so cached
        // lists can differ from stored rows until they are cleared or refetched.
        when (coupon) {
            is CouponCampaign -> couponApi.insertCampaignCoupon(
                CampaignCouponEntity(
                    id = coupon.id,
                    type = coupon.type,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    campaignId = coupon.campaignId,
                    campaignType = coupon.campaignType,
                    imageUrl = coupon.imageUrl,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    brandId = coupon.brandId,
                    displayType = coupon.displayType,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    is_app_invisible = coupon.is_app_invisible,
                    is_creditcard_only = coupon.is_creditcard_only,
                    is_first_order_only = coupon.is_first_order_only,
                    sku = coupon.sku,
                    discount_rate = coupon.discount_rate,
                    order = coupon.order,
                    category = CouponCategory2(
                        id = coupon.category.id,
                        name = coupon.category.name
                    ),
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    aloneUse = coupon.aloneUse,
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    isTaxExcluded = coupon.isTaxExcluded,
                    createdAt = LocalDateTime.now(),
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) }
                )
            )

            is FirstTimeCoupon2 -> couponApi.insertFirstTimeCoupon(coupon.toCouponItem())

            is CouponDetail2 -> couponApi.insertGeoCoupon(
                GeoCouponEntity(
                    id = coupon.getStoreKey(),
                    couponId = coupon.id,
                    type = coupon.type,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) },
                    brandId = coupon.brandId,
                    displayType = coupon.displayType,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    is_app_invisible = coupon.isAppInvisible,
                    is_creditcard_only = coupon.isCreditcardOnly,
                    is_first_order_only = coupon.isFirstOrderOnly,
                    sku = coupon.sku,
                    discount_rate = coupon.discountRate,
                    order = coupon.order,
                    category = CouponCategory2(coupon.category.id, coupon.category.name),
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    aloneUse = coupon.aloneUse,
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    imageUrl = coupon.imageUrl,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    storeName = coupon.storeName,
                    receivedDate = coupon.receivedDate,
                    isTaxExcluded = coupon.isTaxExcluded,
                    createdAt = LocalDateTime.now()
                )
            )

            is NormalCoupon2 -> couponApi.insertNormalCoupon(
                NormalCouponEntity(
                    order = coupon.order,
                    isAppPaymentInvisible = coupon.isAppPaymentInvisible,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    isAppInvisible = coupon.isAppInvisible,
                    isCreditcardOnly = coupon.isCreditcardOnly,
                    isFirstOrderOnly = coupon.isFirstOrderOnly,
                    discountRate = coupon.discountAmount,
                    maxProduct = coupon.maxProduct,
                    nextAvailableDays = coupon.nextAvailableDays,
                    id = coupon.couponId,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    imageUrl = coupon.imageUrl,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    brandId = coupon.brandId,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    discountPrice = coupon.discountPrice,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    sku = coupon.sku,
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.couponId, couponStamp = it) },
                    displayType = coupon.displayType,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    type = coupon.type,
                    category = CouponCategory2(id = coupon.category.id, name = coupon.category.name),
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    createdAt = LocalDateTime.now(),
                    isSpecial = coupon.isSpecial,
                    aloneUse = coupon.aloneUse,
                    isTaxExcluded = coupon.isTaxExcluded
                )
            )

            is CouponDetail -> couponApi.insertScenarioAreaCoupon(
                ScenarioAreaCouponEntity(
                    id = coupon.id,
                    type = coupon.type,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    imageUrl = coupon.imageUrl,
                    brandId = coupon.brandId,
                    displayType = coupon.displayType,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    discountPrice = coupon.discountPrice,
                    isAppPaymentInvisible = coupon.isAppPaymentInvisible,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel2,
                    is_app_invisible = coupon.isAppInvisible2,
                    is_creditcard_only = coupon.isCreditcardOnly2,
                    is_first_order_only = coupon.isFirstOrderOnly2,
                    sku = coupon.sku,
                    discount_rate = coupon.discountRate2,
                    order = coupon.order,
                    category = CouponCategory2(id = coupon.category.id, name = coupon.category.name),
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    aloneUse = coupon.aloneUse,
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    weatherType = coupon.weatherType,
                    weatherTimePeriod = coupon.weatherTimePeriod,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    areaIds = coupon.areaIds,
                    storeIds = coupon.storeIds,
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) },
                    maxProduct = coupon.maxProduct,
                    nextAvailableDays = coupon.nextAvailableDays2,
                    createdAt = LocalDateTime.now(),
                    isTaxExcluded = coupon.isTaxExcluded2
                )
            )

            is CouponDetails -> couponApi.insertScenarioBirthCoupon(
                ScenarioBirthCouponEntity(
                    id = coupon.id,
                    type = coupon.type,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    imageUrl = coupon.imageUrl,
                    brandId = coupon.brandId,
                    displayType = coupon.displayType,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    discountPrice = coupon.discountPrice,
                    isAppPaymentInvisible = coupon.isAppPaymentInvisible,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    is_app_invisible = coupon.is_app_invisible,
                    is_creditcard_only = coupon.is_creditcard_only,
                    is_first_order_only = coupon.is_first_order_only,
                    sku = coupon.sku,
                    discount_rate = coupon.discount_rate,
                    order = coupon.order,
                    category = CouponCategory2(id = coupon.category.id, name = coupon.category.name),
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    aloneUse = coupon.aloneUse,
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    createdAt = LocalDateTime.now(),
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) },
                    maxProduct = coupon.maxProduct,
                    nextAvailableDays = coupon.nextAvailableDays,
                    isTaxExcluded = coupon.isTaxExcluded
                )
            )

            is CouponGroup -> couponApi.insertScenarioGroupCoupon(
                ScenarioGroupCouponEntity(
                    id = coupon.id,
                    type = coupon.type,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    imageUrl = coupon.imageUrl,
                    brandId = coupon.brandId,
                    displayType = coupon.displayType,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    is_app_invisible = coupon.isAppInvisible,
                    is_creditcard_only = coupon.isCreditcardOnly,
                    is_first_order_only = coupon.isFirstOrderOnly,
                    sku = coupon.sku,
                    discount_rate = coupon.discountRate,
                    order = coupon.order,
                    category = CouponCategory2(id = coupon.category.id, name = coupon.category.name),
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    aloneUse = coupon.aloneUse,
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    onedayRarity = coupon.onedayRarity,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    isTaxExcluded = coupon.isTaxExcluded,
                    createdAt = LocalDateTime.now(),
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) }
                )
            )

            is Segment -> couponApi.insertSegmentCoupon(
                SegmentCouponEntity(
                    order = coupon.order,
                    isAppPaymentInvisible = coupon.isAppPaymentInvisible,
                    isOnetime = coupon.isOnetime,
                    isUsedmanagement = coupon.isUsedmanagement,
                    is_app_invisible = coupon.is_app_invisible,
                    is_creditcard_only = coupon.is_creditcard_only,
                    is_first_order_only = coupon.is_first_order_only,
                    discount_rate = coupon.discount_rate,
                    maxProduct = coupon.maxProduct,
                    nextAvailableDays = coupon.nextAvailableDays,
                    id = coupon.id,
                    displayNumber = coupon.displayNumber,
                    name = coupon.name,
                    brandId = coupon.brandId,
                    beforePrice = coupon.beforePrice,
                    beforePriceTax = coupon.beforePriceTax,
                    afterPrice = coupon.afterPrice,
                    afterPriceTax = coupon.afterPriceTax,
                    beforePriceWithoutTax = coupon.beforePriceWithoutTax,
                    beforePriceWithTax = coupon.beforePriceWithTax,
                    afterPriceWithoutTax = coupon.afterPriceWithoutTax,
                    afterPriceWithTax = coupon.afterPriceWithTax,
                    discountPrice = coupon.discountPrice,
                    maxOrderQuantity = coupon.maxOrderQuantity,
                    channel = coupon.channel,
                    sku = coupon.sku,
                    comment = coupon.comment,
                    termsOfUse = coupon.termsOfUse,
                    imageUrl = coupon.imageUrl,
                    mainImageUrl = coupon.mainImageUrl,
                    mainImageThumbUrl = coupon.mainImageThumbUrl,
                    stamps = coupon.stamps.map { StampEntity(couponId = coupon.id, couponStamp = it) },
                    displayType = coupon.displayType,
                    showType = coupon.showType,
                    targetAccount = coupon.targetAccount,
                    type = coupon.type,
                    category = CouponCategory2(coupon.category.id, coupon.category.name),
                    startDate = coupon.startDate,
                    endDate = coupon.endDate,
                    createdAt = LocalDateTime.now(),
                    aloneUse = coupon.aloneUse,
                    isSpecial = coupon.isSpecial,
                    isTaxExcluded = coupon.isTaxExcluded
                )
            )
        }
    }

    /**
     * Removes what `couponApi.deleteAll` covers and nothing more. No rows are fetched or written
     * back, and the in-memory caches stay as they were, so a caller that wants fresh data also
     * needs `clearCache` or a NETWORK_ONLY read.
     */
    suspend fun syncCoupons() {
        // Any failure in the delete propagates to the caller, since nothing here catches it.
        couponApi.deleteAll()
    }

    /**
     * Not cached: each call reloads the whole brand-to-categories map from `brandApi` and keeps
     * only one brand's entry.
     */
    suspend fun getBrandCouponCategories(brandId: String): List<CouponCategoryWithOrder> {
        // An unknown `brandId` gives an empty list rather than null, so callers need no null
        // check.
        return brandApi.getAllCouponCategories()[brandId] ?: emptyList()
    }

    /**
     * The coupon list goes through the cache according to `cacheMode`, while received pushes are
     * read fresh on every call. The order of the result follows the order of the pushes.
     */
    suspend fun getGeoCoupons(cacheMode: RepositoryCacheMode): List<CouponDetail2> {
        // All geo coupons share GEO_COUPON_KEY, so a NETWORK_ONLY call here refreshes the list
        // that every later cached read gets.
        val allGeoCoupons = fetchCached(cacheMode, geoCouponCache, GEO_COUPON_KEY) {
            // The content server's geo coupon file, the same for every user: no token is sent.
            couponLocalSource.getGeoCoupons()
        }

        // Uncached, so a push received after the coupon list was cached still shows up, provided
        // its coupon is in that list.
        val receipts = geoCouponApi.getGeoPushes()

        // Pairs each received push with its coupon; pushes without a known coupon are skipped.
        return receipts.mapNotNull { r ->
            allGeoCoupons.firstOrNull { it.id == r.couponId }?.let { geoCoupon ->
                CouponDetail2(
                    id = geoCoupon.id,
                    displayNumber = geoCoupon.displayNumber,
                    name = geoCoupon.name,
                    stamps = geoCoupon.stamps,
                    brandId = geoCoupon.brandId,
                    displayType = geoCoupon.displayType,
                    order = geoCoupon.order,
                    category = geoCoupon.category,
                    comment = geoCoupon.comment,
                    termsOfUse = geoCoupon.termsOfUse,
                    aloneUse = geoCoupon.aloneUse,
                    startDate = geoCoupon.startDate,
                    endDate = geoCoupon.endDate,
                    showType = geoCoupon.showType,
                    targetAccount = geoCoupon.targetAccount,
                    imageUrl = geoCoupon.imageUrl,
                    mainImageUrl = geoCoupon.mainImageUrl,
                    mainImageThumbUrl = geoCoupon.mainImageThumbUrl,
                    beforePrice = geoCoupon.beforePrice,
                    beforePriceTax = geoCoupon.beforePriceTax,
                    afterPrice = geoCoupon.afterPrice,
                    afterPriceTax = geoCoupon.afterPriceTax,
                    beforePriceWithoutTax = geoCoupon.beforePriceWithoutTax,
                    beforePriceWithTax = geoCoupon.beforePriceWithTax,
                    afterPriceWithoutTax = geoCoupon.afterPriceWithoutTax,
                    afterPriceWithTax = geoCoupon.afterPriceWithTax,
                    isOnetime = geoCoupon.isOnetime,
                    isUsedmanagement = geoCoupon.isUsedmanagement,
                    maxOrderQuantity = geoCoupon.maxOrderQuantity,
                    type = geoCoupon.type,
                    storeName = r.storeName,
                    receivedDate = r.receivedDate,
                    channel = geoCoupon.channel,
                    isAppInvisible = geoCoupon.is_app_invisible,
                    isCreditcardOnly = geoCoupon.is_creditcard_only,
                    isFirstOrderOnly = geoCoupon.is_first_order_only,
                    sku = geoCoupon.sku,
                    discountRate = geoCoupon.discount_rate,
                    maxProduct = null,
                    nextAvailableDays = null,
                    discountPrice = null,
                    isAppPaymentInvisible = null,
                    isTaxExcluded = geoCoupon.isTaxExcluded ?: false
                )
            }
        }
    }

    /** Drops the cached first-time (brand) coupons. */
    fun clear() = brandCouponCache.clear()
}
