/*
 * Keeps the cached account data and the repositories' caches in step. Account updates either merge
 * into or store a Userbase through AccountRepository. They then sync the push topic with that
 * account and the amedasId of its area, which is looked up through the point API. clearCaches
 * empties the account, campaign, coupon and food menu caches around these updates.
 * getIdTokenForWebView first refreshes the token when the stored flag says the WebView session has
 * expired.
 */
package account.information

import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import app.push.PushTopic
import app.push2.sync
import auth2.AuthService
import logging.Logger
import infra.AccountRepository
import infra.CampaignRepository
import infra.CouponRepository
import infra.FoodMenuRepository
import infra.PointApiHolder
import jp.co.syvarel.model.api.Userbase
import jp.co.syvarel.model.api.Area

/**
 * アカウント周りの処理のユースケース
 */

class AccountUsecase(
    val accountRepository: AccountRepository,
    val areaRepository: PointApiHolder,
    private val campaignRepository: CampaignRepository,
    private val couponRepository: CouponRepository,
    private val foodMenuRepository: FoodMenuRepository,
    val authService: AuthService,
    val anonymousPreference: LoginSession,
    private val accountPreference: AccountStore,
    private val authPreference: SessionCredentials,
    private val topic: PushTopic
) {
    /**
     * キャッシュを破棄する
     */
    fun clearCaches(clearAccountCache: Boolean) {
        // The account, information and segment caches are cleared on every call. syncCache and
        // userbaseCache are cleared only when clearAccountCache is false.
        with(accountRepository) {
            accountCache.clear()
            informationCache.clear()
            segmentCache.clear()
            if (!clearAccountCache) {
                syncCache.clear()
                userbaseCache.clear()
            }
        }
        // The campaign, coupon and food menu caches are cleared whatever the flag is.
        campaignRepository.cache.clear()
        couponRepository.run {
            pushCouponCache.clear()
            brandCouponCache.clear()
            categoryCache.clear()
            shopCouponCache.clear()
            stampCouponCache.clear()
            campaignCache.clear()
            topBannerCache.clear()
        }
        foodMenuRepository.cache.clear()
    }

    suspend fun getIdTokenForWebView(): String? {
        // When the flag is set, the token is refreshed before the stored one is read, so the
        // caller gets the refreshed value. Otherwise the stored token is returned as it is,
        // possibly null.
        if (accountPreference.isSessionExpiredOnWebView) {
            authService.refreshToken(null)
        }
        return authPreference.getToken()
    }

    // 引数で渡された値でキャッシュ済みのユーザー情報を上書きし、プッシュのトピックを更新する
    suspend fun updateAccountCache(account: Userbase?) {
        // Each field takes the argument's value unless that value is null, and keeps the cached
        // one then, so a null account yields an unchanged copy. For example, an account with only
        // nickName set changes just the nickname.
        val cached = accountRepository.getAccount()
        val updated = cached.copy(
            anpanId = account?.anpanId ?: cached.anpanId,
            area = account?.area ?: cached.area,
            birthmonth = account?.birthmonth ?: cached.birthmonth,
            birthday = account?.birthday ?: cached.birthday,
            brand = account?.brand ?: cached.brand,
            children = account?.children ?: cached.children,
            createdate = account?.createdate ?: cached.createdate,
            gender = account?.gender ?: cached.gender,
            groupId = account?.groupId ?: cached.groupId,
            loginId = account?.loginId ?: cached.loginId,
            loginTime =  account?.loginTime ?: cached.loginTime,
            memberType = account?.memberType ?: cached.memberType,
            nickName = account?.nickName ?: cached.nickName,
            password = account?.password ?: cached.password,
            postcode = account?.postcode ?: cached.postcode,
            unusedCoupon = account?.unusedCoupon ?: cached.unusedCoupon,
            updatedate = account?.updatedate ?: cached.updatedate,
            usedCoupons =  account?.usedCoupons ?: cached.usedCoupons,
            userId = account?.userId ?: cached.userId,
            vote = account?.vote ?: cached.vote,
            device = account?.device ?: cached.device,
        )
        accountRepository.cacheAccount(updated)
        Logger.e("update account cache")
        // The amedasId is null when the merged area is null or when the area lookup finds no
        // match.
        topic.sync(updated, updated.area?.let { areaRepository.pointApi.getArea(it) }?.amedasId)

        // Passing false clears every cache that clearCaches knows, syncCache and userbaseCache
        // included, and this happens after the merged account has been stored.
        clearCaches(false)
    }

    /** The account repository, under the name the account-update screen reads. */
    val repository: AccountRepository get() = accountRepository

    /** The area of the given code from the stored area list, or null when it holds none. */
    suspend fun getAccountAreaFromCacheAuth0(area: String): Area? = areaRepository.pointApi.getArea(area)

    /**
     * AUTH0用
     */
    suspend fun updateAccountCacheAuth0(account: Userbase?, clearAccountCache: Boolean) {
        // Caches are cleared before the null check, so a null account still empties them, without
        // storing anything or syncing the topic.
        clearCaches(clearAccountCache)
        if (account == null) return
        // Unlike updateAccountCache, the account is stored as given, with no merge against the
        // cached account.
        accountRepository.cacheAccount(account)
        topic.sync(account, account?.area?.let { areaRepository.pointApi.getArea(it) }?.amedasId)
    }
}
