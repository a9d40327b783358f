/*
 * Clears everything tied to the signed-in member: the point session, coupons, auth state, account
 * and point caches, the analytics member type, the marketing session, the luxury member ID and
 * payment settings. All steps run one after another inside a single coroutineScope.
 */
package account.information

import app.analytics.Analytics
import app.userproperty.AnalyticsEvent
import app.auth.core.AuthLogic
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.ManualScanSettings
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.AccountRepository
import infra.CouponOnetimeRepository
import infra.CouponRepository
import infra.LoginStatusListener
import infra.TPointRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import smile.point.SmilePointUseCase

class LogoutUsecase(
    val anonymousPreference: LoginSession,
    val accountPreference: AccountStore,
    private val paymentPreference: ManualScanSettings,
    private val accountRepository: AccountRepository,
    private val couponRepository: CouponRepository,
    private val couponOnetimeRepository: CouponOnetimeRepository,
    private val tPointRepository: TPointRepository,
    private val authLogic: AuthLogic,
    private val analytics: Analytics,
    private val smilePointUseCase: SmilePointUseCase,
    private val syvarelCoroutineScope: CoroutineScope,
) {
    suspend fun execute() {
        // Returns only after the steps inside finish. The point refresh launched on
        // syvarelCoroutineScope is not awaited.
        coroutineScope {
            // runCatching drops any exception from starting the point logout or resetting the
            // session, so the clearing below still runs.
            runCatching {
                // This is launched on the outer scope, so it can outlive this call, and a failure
                // inside it is not caught by runCatching.
                syvarelCoroutineScope.launch {
                    smilePointUseCase.repository.logout(clearGuestId = true)
                }
                // ログイン状態だけど、セッションキーが存在しない場合削除
                if (anonymousPreference.avatarUrl.isNotEmpty() && anonymousPreference.accessToken.isEmpty()) {
                    smilePointUseCase.repository.loginSession.apply {
                        sessionKey = ""
                        accessToken = ""
                    }
                }
            }
            // From here on the steps are outside runCatching, so a throw in any one of them skips
            // the remaining steps and reaches the caller.
            couponOnetimeRepository.refresh()
            couponRepository.clearCache()
            authLogic.clear()
            accountRepository.userbaseCache.invalidate()
            accountRepository.informationCache.invalidate()
            accountRepository.segmentCache.invalidate()
            accountRepository.syncCache.invalidate()
            accountRepository.accountCache.invalidate()
            tPointRepository.inquiryCache.invalidate()
            smilePointUseCase.clearCachedHistoryItems()
            analytics.setHandler(AnalyticsEvent.MemberType(3))
            // マーケティングオートメーションのセッションを削除
            MarketingCloudSdk.requestSdk(LoginStatusListener(false))
            // An empty string stands for no stored luxury member ID.
            accountPreference.luxuryMemberId = ""
            paymentPreference.clear()
        }
    }
}
