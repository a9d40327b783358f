package infra

import api.CacheStore
import api.SessionStore
import api.UserStore
import repository.AnalyticsSource
import repository.AreaSource
import repository.BrandSource
import repository.CouponSource
import repository.HistorySource
import repository.NotificationSource
import app.repository.StoreSource

/**
 * データ層の依存をまとめて受け渡すためのホルダー。
 */
class DataDependencies(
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
