/*
 * Deletes the member account on the server, then logs out locally and disables push messages. The
 * steps run in order, so a throw from the unsubscribe request skips both the logout and the push
 * disabling.
 */
package account.information

import app.prefs.AccountStore
import app.prefs.LoginSession
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.AccountRepository
import smile.point.SmilePointUseCase

class UnsubscribeUsecase(
    private val logoutUsecase: LogoutUsecase,
    private val smilePointUseCase: SmilePointUseCase,
    val accountRepository: AccountRepository,
    private val anonymousPreference: LoginSession,
    private val accountPreference: AccountStore,
) {
    suspend fun execute() {
        // When the stored access token equals userId1, the point session key and token are blanked
        // before the account is deleted.
        if (anonymousPreference.accessToken == accountPreference.userId1) {
            smilePointUseCase.repository.loginSession.apply {
                sessionKey = ""
                accessToken = ""
            }
        }

        // アカウントを削除
        accountRepository.accountApi.unsubscribeMember("Bearer ${accountRepository.session.auth0AccessToken}")
        logoutUsecase.execute()
        MarketingCloudSdk.requestSdk { sdk ->
            // 登録解除
            sdk.pushMessageManager.disablePush()
        }
    }
}
