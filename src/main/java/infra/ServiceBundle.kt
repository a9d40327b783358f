package infra

import app.api.HealthCheckApi as CacheStore
import app.api.MasterDataApi as UserStore
import app.api.PrivacyPolicyApi as SessionStore
import app.repository.SplashSource as AnalyticsSource
import app.repository.AreaRepository as AreaSource
import app.repository.BrandRepository as BrandSource
import app.repository.MasterSource as CouponSource
import app.repository.CouponCategoryRepository as HistorySource
import app.repository.ServiceMenuSource as NotificationSource
import app.repository.StoreSource

/**
 * データ層の依存をまとめて受け渡すためのホルダー。
 */
class ServiceBundle(
    userStore: UserStore,
    sessionStore: SessionStore,
    cacheStore: CacheStore,
    couponStore: CouponSource,
    accountStore: StoreSource,
    settingsStore: AreaSource,
    receiptStore: BrandSource,
    historyStore: HistorySource,
    notificationStore: NotificationSource,
    analyticsStore: AnalyticsSource,
) {
    val userStore: UserStore = userStore
    val sessionStore: SessionStore = sessionStore
    val cacheStore: CacheStore = cacheStore
    val couponStore: CouponSource = couponStore
    /**
     * Property names do not match their types. accountStore holds a StoreSource, settingsStore an
     * AreaSource and receiptStore a BrandSource, so pick by type.
     */
    val accountStore: StoreSource = accountStore
    val settingsStore: AreaSource = settingsStore
    val receiptStore: BrandSource = receiptStore
    val historyStore: HistorySource = historyStore
    val notificationStore: NotificationSource = notificationStore
    val analyticsStore: AnalyticsSource = analyticsStore
}
