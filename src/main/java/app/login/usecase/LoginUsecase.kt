/*
 * Updates the stored account, coupon, point and push state when a user logs in through Auth0 or a
 * token response, uses the app as a guest, or loses their session. The login entry points pass
 * credentials to AuthService and then call syncAccount. syncAccount fetches the account with the
 * stored Auth0 access token, writes member fields into the account store, and then syncs the push
 * token, push topics and Marketing Cloud. The guest path caches a locally built guest Userbase and
 * runs the same sync steps. Several steps depend on call order, because syncAccount rewrites the
 * user ID and member flag that the guest handover reads beforehand.
 */
package app.login.usecase

import android.util.Log
import app.analytics.Analytics
import app.userproperty.AnalyticsEvent
import logging.Logger
import app.model.DialogAction
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import app.push.PushTopic
import app.push2.sync
import app.messaging.callbacks.DispatchCallback
import auth2.AuthService
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.AccountRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.LoginStatusListener
import infra.PointApiHolder
import infra.SmilePointRepository
import infra.TPointRepository
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.CouponOnetimeTransferProperties
import jp.co.syvarel.model.api.LuxuryGuestIdResponse
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.TokenResponse
import jp.co.syvarel.model.api.UsedCouponData
import jp.co.syvarel.model.api.Userbase
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import smile.point.SmilePointUseCase

/**
 * Holds repositories and preference stores as constructor properties and keeps no state of its
 * own; each call reads and writes those stores directly.
 */
class LoginUsecase(
    val accountRepository: AccountRepository,
    val areaRepository: PointApiHolder,
    val couponRepository: CouponRepository,
    val couponOnetimeRepository: CouponOnetimeRepository,
    val tPointRepository: TPointRepository,
    val anonymousPreference: LoginSession,
    val accountPreference: AccountStore,
    val authPreference: SessionCredentials,
    val authService: AuthService,
    val topic: PushTopic,
    val analytics: Analytics,
    val smilePointUseCase: SmilePointUseCase,
    val smilePointRepository: SmilePointRepository,
) {
    /** The account repository under the name the login screens read. */
    val repository: AccountRepository get() = accountRepository

    /**
     * 認証が切れた際に
     * サービス内のUser関連Preferenceを削除する
     */
    suspend fun clearWhenLoginExpired() {
        // Repeats deleteAllCouponsInBasket by clearing one-time coupons before syncing coupons,
        // then drops the account and T-point data.
        couponOnetimeRepository.clear()
        couponRepository.syncCoupons()
        accountRepository.clear()
        tPointRepository.clear()
        analytics.setHandler(AnalyticsEvent.MemberType(3))
    }

    /**
     * ルクセリアゲストアカウントを作成する
     *
     * @return ゲストID取得のレスポンスを返す
     * @throws NullPointerException ゲストIDが空の場合
     */
    suspend fun createLuxuryGuestAccountIfNeed(): LuxuryGuestIdResponse {
        // The response is returned unchanged; only its id is used here.
        val response = accountRepository.createGuestId()
        // Guest新規登録時のGuestIdは、ルクセリアのGuestIdとして新規保存
        val guestId = response.id ?: ""
        // A null id is treated like an empty one, so both end in the NullPointerException below
        // instead of storing a blank guest ID.
        if (guestId.isNotEmpty()) {
            accountPreference.luxuryGuestId = guestId
            // userId is set to the guest ID too, so it points at the guest until syncAccount
            // replaces it with the member ID for a member account.
            accountPreference.userId = guestId
            accountPreference.userTypeMember = false
            // setAuth0LoginCompleted later reads this date as the guest's creation date.
            accountPreference.luxuryCreatedate = LocalDate.now()
            // SmilePointの認証情報を初期化
            smilePointRepository.deviceStore.setSessionKey("")
            smilePointRepository.deviceStore.setAccessToken("")

            // 保存済みの値があれば、お気に入りブランドを更新してから消去する
            anonymousPreference.getMemberCode().takeIf { it.isNotEmpty() }?.let {
                // Runs only when the anonymous session holds a non-empty member code; a blank one
                // skips both the update and the nickname reset.
                accountRepository.updateFavoriteBrands(it)
                anonymousPreference.setNickname(null)
            }
        } else {
            // The whole response is logged before the throw so the missing id can be inspected.
            Logger.tag(javaClass.simpleName)
            Logger.d("GuestId is null or empty - response:$response")
            throw NullPointerException("GuestId is null or empty")
        }

        return response
    }

    /**
     * バスケットの情報を削除する
     */
    suspend fun deleteAllCouponsInBasket() {
        couponOnetimeRepository.clear()
        couponRepository.syncCoupons()
    }

    /**
     * 初回クーポンデータを削除する
     */
    fun deleteAllFirstTimeCoupons() {
        Log.d("★deleteAllFiTime", "deleteAllFirstTimeCoupons")
        couponRepository.clear()
    }

    suspend fun loadAuth0UserInfo() {
        // Renews the access token with the stored refresh token; syncAccount below reads
        // auth0AccessToken, so the token must be saved first.
        val refreshToken = accountPreference.auth0RefreshToken
        val tokenResponse = accountRepository.renewAuth0AccessToken(refreshToken)
        // If the response has no access token, the previously stored one is kept.
        tokenResponse.accessToken?.let {
            accountPreference.auth0AccessToken = it
        }
        syncAccount()
    }

    /**
     * Auth0 SDKを通じてログインが成功してから後処理を行う
     *
     * @param authCredentials Auth0 SDKから受け取ったログイン認証情報
     * @param isLogin ログインかアカウント作成かを判定
     * @param isEmailVerifyDisabled Eメールアドレスの確認待ち状態を許可するかを判定
     */
    suspend fun setAuth0LoginCompleted(
        authCredentials: Auth0TokenResponse,
        isLogin: Boolean,
        isEmailVerifyDisabled: Boolean,
    ) {
        // バスケットの内容を先に保持
        val luxuryGuestId = accountPreference.luxuryGuestId
        // These defaults stay in place when the user was never a guest, because the handover
        // blocks run only for a non-empty luxuryGuestId.
        var guestBrands = ""
        var usedCoupons: List<UsedCouponData> = listOf()
        var createdate: LocalDateTime? = null

        // ゲストユーザーとして利用していた際は、お気に入りブランドと使用済みクーポンを保持する
        if (luxuryGuestId.isNotEmpty()) {
            // Guest data is read before loginWithAuth0 and syncAccount, because syncAccount
            // overwrites userId and userTypeMember for a member account.
            guestBrands = accountRepository.getFavoriteBrands().brands.joinToString(",")
            // A missing device ID is sent as an empty string.
            val deviceId = accountRepository.devicePreference.getDeviceId() ?: ""
            val isUserTypeMember = accountRepository.accountPreference.userTypeMember
            val userId = if (isUserTypeMember) {
                accountRepository.accountPreference.luxuryMemberId
            } else {
                accountRepository.accountPreference.luxuryGuestId
            }
            // The used-coupon API takes the member flag as "1" for a member and "0" for a guest.
            val userType = if (isUserTypeMember) {
                "1"
            } else {
                "0"
            }
            val response = accountRepository.couponApi.getUsedCoupons(deviceId, userId, userType)
            usedCoupons = response.usedCoupons.map {
                UsedCouponData(it.usedCouponId, it.expiredDate, it.dailyUsedFlag)
            }
            // Only the stored date is kept, expanded to midnight local time.
            createdate = accountPreference.luxuryCreatedate.atStartOfDay()
        } else {
            // ゲストユーザーとして利用していない場合、初回クーポンデータを削除する
            deleteAllFirstTimeCoupons()
        }

        authService.loginWithAuth0(authCredentials)

        // スマイルポイントのトークン送信済みフラグをリセット
        if (accountPreference.isPushSmilePointTokenSuccessfully) {
            // The flag and syvarelEnabled are reset only when a token was marked as sent.
            accountPreference.isPushSmilePointTokenSuccessfully = false
            smilePointRepository.syvarelEnabled.value = false
        }

        /**
         * Auth0の通信が完了してから
         * WebAPIからアカウント情報を取得
         *
         */
        syncAccount()
        smilePointUseCase.clearCachedHistoryItems()
        // Dismiss is emitted after the cached point history has been cleared.
        smilePointRepository.refreshSignal.emit(DialogAction.Dismiss)

        // 失敗しても以降の処理を続ける
        runCatching {
            // ログイン時、またはメール確認待ち状態を許可する時
            if (isLogin || isEmailVerifyDisabled) {
                // runCatching catches any exception from getAccount, the employee check or the
                // point sync, so the guest flag, coupon transfer and analytics below still run.
                val account = accountRepository.getAccount()
                // 従業員だった場合の処理
                if (smilePointRepository.isSyvarelEmployee(account.loginId)) {
                    val area = anonymousPreference.getRegion()
                    val guestToken = anonymousPreference.getAccessToken()
                    // 既にトークンが存在していないかの確認
                    if (area.isNotEmpty() && guestToken.isEmpty()) {
                        anonymousPreference.setAccessToken(accountPreference.userId)
                        // ログイン時のみポイントを同期する
                        if (isLogin) {
                            // Only a login syncs points; when only isEmailVerifyDisabled is set,
                            // the token is stored but no sync runs.
                            smilePointUseCase.syncPointFromGuestToMemberRegister(false)
                        }
                    }
                }
            }
        }

        anonymousPreference.setGuestUser(true)
        anonymousPreference.setNickname(null)

        if (luxuryGuestId.isNotEmpty()) {
            // 以前にゲストで購入したクーポンを新しく作られたアカウントへ引継ぐ
            val luxuryMemberId = accountPreference.luxuryMemberId
            val deviceId = accountRepository.devicePreference.getDeviceId() ?: ""

            // syncAccount has already written luxuryMemberId, so this moves the guest's coupons
            // from the guest ID to the new member ID; the file's transferCoupons extension
            // forwards the call to transferUsedCoupon.
            accountRepository.couponApi.transferCoupons(
                deviceId,
                CouponOnetimeTransferProperties(
                    luxuryMemberId,
                    luxuryGuestId,
                ),
            )

            // ゲストでお気に入りしたブランドを引き継ぐ
            accountRepository.updateFavoriteBrands(guestBrands)

            // お気に入りブランドと使用済みクーポンをアカウントに保存
            val account = accountRepository.getAccount()
            // The file's copy extension stores the comma-joined guest brands in the account's
            // brand field, together with the used coupons.
            accountRepository.cacheAccount(account.copy(favoriteBrands = guestBrands, usedCoupons = usedCoupons))

            if (createdate == null) {
                deleteAllFirstTimeCoupons()
            } else if (isLogin) {
                // 登録日をUTCでAuth0のユーザーメタデータへ送信して保存
                val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                // The local creation time is converted to UTC and formatted with a literal Z, so
                // midnight local time in a UTC+9 zone is sent as 15:00:00Z on the previous day.
                accountRepository.updateUserMetadata(
                    accountPreference.auth0AccessToken,
                    accountPreference.luxuryMemberId,
                    mapOf(
                        "createdate" to LocalDateTime.ofInstant(
                            createdate.atZone(ZoneId.systemDefault()).toInstant(),
                            ZoneId.of("UTC"),
                        ).format(DateTimeFormatter.ofPattern(format)),
                    ),
                )
                // The account is fetched again after the metadata update, and both the cache and
                // the account store get the guest creation date, not the one syncAccount read.
                val updatedAccount = accountRepository.getAccount()
                accountRepository.cacheAccount(updatedAccount.copy(createdate = createdate))
                accountPreference.luxuryCreatedate = createdate.toLocalDate()
            }
        }
        // Analytics is keyed by the device ID from the session credentials, not by the account
        // user ID.
        analytics.setUserId(authPreference.getDeviceId())
        analytics.setHandler(AnalyticsEvent.MemberType(1))
    }

    /**
     * ログイン完了時の各項目のセット処理
     */
    suspend fun setLoginCompleted(authCredentials: TokenResponse) {
        // Unlike setAuth0LoginCompleted, this path has no guest handover or coupon transfer, and
        // it sets analytics before the account sync.
        authService.loginWith(authCredentials)
        anonymousPreference.setGuestUser(true)
        analytics.setUserId(authPreference.getDeviceId())
        analytics.setHandler(AnalyticsEvent.MemberType(1))

        syncAccount()
    }

    suspend fun syncAccount() {
        // Uses whatever Auth0 access token is stored, so callers save a fresh token first, as
        // loadAuth0UserInfo does.
        val token = accountPreference.auth0AccessToken
        val account = accountRepository.getAccountFromAuth0(token)

        /**
         * アカウントの情報を取得できた際に
         * MemberTypeに基づいて保存、トークン同期とPush通知の設定を行う
         *
         */
        if (account.memberType == MemberType.MEMBER) {
            // Only a MEMBER account updates the store; other member types leave the stored guest
            // fields unchanged. A missing user ID is stored as an empty string.
            accountPreference.luxuryMemberId = account.userId ?: ""
            accountPreference.userTypeMember = true
            // A missing createdate falls back to today.
            accountPreference.luxuryCreatedate = (account.createdate ?: LocalDateTime.now()).toLocalDate()
            accountPreference.userId = accountPreference.luxuryMemberId
        }

        // The push token, topic and Marketing Cloud steps run for every account type.
        syncPushToken()
        syncPushTopics(account)
        accountRepository.requestMarketingCloudSync(account)
        // Two separate SDK requests are queued, one with a logged-in listener and one with a
        // dispatch callback.
        MarketingCloudSdk.requestSdk(
            LoginStatusListener(true),
        )

        MarketingCloudSdk.requestSdk(
            DispatchCallback(27),
        )
    }

    suspend fun syncGuestAccount() {
        // The guest account is built locally from the stored guest ID instead of being fetched,
        // and every timestamp is set to now.
        val guestId = accountPreference.luxuryGuestId

        val account = Userbase(
            createdate = LocalDateTime.now(),
            loginTime = LocalDateTime.now(),
            memberType = MemberType.GUEST,
            updatedate = LocalDateTime.now(),
            userId = guestId,
        )
        // The account is cached before syncPushToken, which reads the user ID and member type
        // through getAccount.
        accountRepository.cacheAccount(account)
        syncPushToken()
        syncPushTopics(account)
        accountRepository.requestMarketingCloudSync(account)
        MarketingCloudSdk.requestSdk(
            LoginStatusListener(true),
        )

        MarketingCloudSdk.requestSdk(
            DispatchCallback(27),
        )
    }

    suspend fun syncPushToken() {
        // 未設定なら同期しない
        val pushSetting = anonymousPreference.getRegion()
        // A null or blank region means push is not set up, so no token is sent.
        if ((pushSetting == null) || pushSetting.isBlank()) {
            return
        }

        // Returns early when the account has no usable user ID or no member type.
        val userId = accountRepository.getAccount().userId
        if (userId.isNullOrBlank()) {
            return
        }

        val userType = accountRepository.getAccount().memberType ?: return
        // The Firebase token arrives asynchronously, so this method returns before the token is
        // sent; SyncPushTokenCompletion receives the member type, user ID and this use case to
        // finish the work.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            SyncPushTokenCompletion(
                memberType = userType,
                loginUsecase = this,
                userId = userId,
            ),
        )
    }

    suspend fun syncPushTopics(account: Userbase?) {
        // The area is looked up only when both the account and its area are non-null; otherwise
        // topics are synced with a null amedasId.
        val area = account?.area?.let { areaRepository.getArea(it) }
        topic.sync(account, area?.amedasId)
    }
}

/** The device token header the used-coupon API takes, as the account repository sends it. */
private fun LoginSession.getDeviceId(): String = getSessionKey().orEmpty()

/** The favourite brands are held in the account's brand field. */
private fun Userbase.copy(favoriteBrands: String?, usedCoupons: List<UsedCouponData>?): Userbase =
    copy(brand = favoriteBrands, usedCoupons = usedCoupons)

/** The used-coupon transfer under the name the login use case calls. */
private suspend fun app.api.CouponOnetimeApi.transferCoupons(userToken: String, params: CouponOnetimeTransferProperties) =
    transferUsedCoupon(userToken, params)
