/*
 * Backs the account update screen. prepareLoginUrl turns an ID token and device details into a
 * login URL and posts it through loginUrlLiveData. updateUserbase writes user data into the
 * account cache, and registerMarketingCloud refetches the account for Marketing Cloud before
 * calling back.
 */
package account.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.DeviceInfo
import account.information.AccountUsecase
import kotlinx.coroutines.launch
import app.prefs.AccountStore
import app.state2.Resource
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.AccountRepository
import infra.LoginStatusListener
import jp.co.syvarel.model.api.Userbase

/**
アカウント更新画面のViewModel
 */
class AccountUpdateViewModel(
    val context: Context,
    internal val useCase: AccountUsecase,
    private val accountPreference: AccountStore
) : ViewModel() {

    val loginUrlLiveData =
        MutableLiveData<Resource<String>>()
    val loginStatusLiveData =
        MutableLiveData<Resource<Boolean>>()

    /**ログイン用URLを準備する*/
    fun prepareLoginUrl() {
        // Posted before the coroutine starts, so observers switch to loading before the token
        // request begins; no earlier URL is kept as data.
        loginUrlLiveData.setValue(Resource.loading(null))

        viewModelScope.launch {
            // Only the token fetch is wrapped. Parameters are appended in the order shown, each
            // value encoded, after any query already in url.
            runCatching {
                //先にtokenを取得
                useCase.getIdTokenForWebView()
            }.fold(
                onSuccess = { token ->
                    val uri = Uri.parse(url)
                    val userId = accountPreference.userId
                    val loginUrl = uri
                        .buildUpon()
                        .appendQueryParameter("consolstoken", token)
                        .appendQueryParameter("osType", "Android")
                        .appendQueryParameter("appVersion", DeviceInfo.getAppVersion())
                        .appendQueryParameter("osVersion", DeviceInfo.getOsVersion())
                        .appendQueryParameter("modelName", DeviceInfo.getModel())
                        .appendQueryParameter("user_id", userId)
                        .build()
                        .toString()
                    loginUrlLiveData.setValue(Resource.success(loginUrl))
                },
                onFailure = {
                    loginUrlLiveData.setValue(Resource.error(null, it))
                }
            )
        }
    }

    /**
     * Base login address. It must be assigned before prepareLoginUrl's token request succeeds,
     * because the success branch parses it.
     */
    lateinit var url: String

    /** 登録完了時: Webで更新されたユーザー情報でキャッシュを上書きする */
    fun updateUserbase(userbase: Userbase?) {
        viewModelScope.launch {
            // A failure is dropped; no LiveData reports the outcome of the cache update.
            runCatching { useCase.updateAccountCache(userbase) }
        }
    }

    /**
     * ログイン完了時: アカウントを取得し直してユーザー情報とログイン状態を MarketingCloud へ送り、
     * 結果にかかわらず onCompleted を呼ぶ
     */
    fun registerMarketingCloud(onCompleted: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                // Uses the stored access token. Only a successful fetch leads to the account sync
                // and a login status of true being sent to the SDK.
                useCase.accountRepository.getAccountFromAuth0(accountPreference.getAccessToken())
            }.onSuccess {
                AccountRepository.requestMarketingCloudSync(it)
                MarketingCloudSdk.requestSdk(LoginStatusListener(true))
            }
            // Inside launch, so it runs only after the account request has finished, never
            // synchronously within registerMarketingCloud.
            onCompleted()
        }
    }
}
