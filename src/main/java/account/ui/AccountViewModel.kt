/*
 * Keeps the account screen's state: it loads the signed-in account and its area into LiveData
 * resources, turns resync requests into one debounced background resync, requests the initial
 * point grant when the conditions allow, and records logout state. Resync requests pass from
 * reSyncAccount through reSyncTrigger to the collector started in init. Any new requestId value
 * makes the initial point check run again. getAccount marks both resources as loading, then sets
 * them to success or error, keeping the last data.
 */
package account.ui

import account.information.AccountUsecase
import account.information.CheckBadgeVisibilityUsecase
import account.information.CheckEReceiptMyMenuHiddenUseCase
import account.information.LogoutUsecase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.state2.Resource
import infra.AccountRepository
import jp.co.syvarel.model.api.Area
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smile.point.SmilePointUseCase
import timber.log.Timber
import java.util.UUID

/**
 * The opt-in is needed because debounce, used in init, is a FlowPreview API.
 */
@OptIn(FlowPreview::class)
class AccountViewModel(
    val preference: LoginSession,
    val accountPreference: AccountStore,
    val accountUsecase: AccountUsecase,
    val logoutUsecase: LogoutUsecase,
    val checkBadgeVisibilityUsecase: CheckBadgeVisibilityUsecase,
    private val smilePointUseCase: SmilePointUseCase,
    checkEReceiptMyMenuHiddenUseCase: CheckEReceiptMyMenuHiddenUseCase,
) : ViewModel() {

    /**
     * Set only on the main thread by getAccount, so observers see loading, success and error in
     * order.
     */
    val userResult = MutableLiveData<Resource<Userbase>>()

    /** The in-app message switch MainActivity's message display reads: on until a message has been shown. */
    @JvmField
    val settings = InAppMessageSettings()

    class InAppMessageSettings {
        var isInAppMessageEnabled = true
    }

    /**
     * Changes only when a fetched area is non-null, so it keeps the last known area when a later
     * account has none.
     */
    val areaResult = MutableLiveData<Area?>(null)

    val areaLiveResult = MutableLiveData<Resource<Area?>>()

    val memberStatus = MutableLiveData<Boolean>()
    val loggedInStatus = MutableLiveData<Boolean>()
    val loggedOutStatus = MutableLiveData<Boolean>(false)


    /**
     * These aliases are the same LiveData instances, so writes through either name reach observers
     * of both.
     */
    val memberStatusAlias: MutableLiveData<Boolean> = memberStatus
    val loggedInAlias: MutableLiveData<Boolean> = loggedInStatus
    val loggedOutAlias: MutableLiveData<Boolean> = loggedOutStatus

    /**
     * Written with postValue, so observers may see it after userResult and areaLiveResult have
     * already changed.
     */
    val isMember: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * アカウント再同期の要求。デバウンスしてから同期処理を行う
     */
    private val reSyncTrigger: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * 初回ポイント付与の条件評価をトリガーするために使用する
     */
    internal val requestId = MutableStateFlow(UUID.randomUUID().toString())

    init {
        MutableLiveData<Any?>(null)
        MutableLiveData(true)

        /**
         *  1.5秒デバウンス
         */
        reSyncTrigger.asSharedFlow().debounce(1500).onEach {
            // Only the last trigger in a quiet spell of 1500 ms passes: triggers at 0 ms and 1000
            // ms start one resync at about 2500 ms. Its failures are caught and dropped, so the
            // collector keeps running.
            withContext(Dispatchers.IO) {
                runCatching {
                    accountUsecase.accountRepository.reSyncAccount()
                    Timber.d("reSyncAccount: %s", Thread.currentThread().name)
                }
            }

        }.launchIn(viewModelScope)

        /**
         * 初回ポイント未取得かつポイント機能が有効な場合のみ付与を要求する
         */
        val preferenceFiltered = requestId.asStateFlow().filter {
            // StateFlow gives its current value on collection, so this check runs once at start.
            // It runs again only when requestId gets a different value, since equal values are
            // merged.
            !accountPreference.isReceivedInitialPoint && smilePointUseCase.pointEnabledFlow.value
        }

        preferenceFiltered.onEach {
            requestGrantInitialPoint()
        }.launchIn(viewModelScope)
    }


    /**
     * 初回ポイント付与の可否を確認し、可能であれば付与を要求する
     */
    internal suspend fun requestGrantInitialPoint() {
        runCatching {
            smilePointUseCase.requestGrantInitialPoint()
        }.onSuccess {
            Timber
                .tag(this::class.java.simpleName)
                .d("onSuccess: $it")

            // The grant is made only when the check returns true; a failed check is logged and
            // nothing is granted.
            if (it) {
                smilePointUseCase.grantInitialPoint(
                    3,
                    false
                )
            }
        }.onFailure {
            Timber
                .tag(this::class.java.simpleName)
                .e("Initial Point is Failure: $it")
        }
    }

    fun getAccount() {
        viewModelScope.launch {
            runCatching {
                // Loading keeps the previous data, so the screen can show old values while the
                // fetch runs.
                val area = areaLiveResult.value?.data
                areaLiveResult.setValue(Resource.loading(area))
                val user = userResult.value?.data
                userResult.setValue(Resource.loading(user))
                val user2 = accountUsecase.accountRepository.getAccount()
                isMember.postValue(user2.memberType == MemberType.MEMBER)
                // An account with no area yields success(null) for areaLiveResult with no area
                // request.
                val area2 = user2.area?.let {
                    accountUsecase.areaRepository.pointApi.getArea(it)
                }
                area2?.let {
                    areaResult.setValue(it)
                }
                areaLiveResult.setValue(Resource.success(area2))
                user2
            }.onSuccess {
                userResult.setValue(Resource.success(it))
            }.onFailure {
                // On failure both resources keep their last data, whichever step threw.
                userResult.setValue(Resource.error(userResult.value?.data, it))
                areaLiveResult.setValue(Resource.error(areaLiveResult.value?.data, it))
            }
        }
    }


    /**
     * アカウントの再同期を要求し、結果にかかわらず onContinuation を呼び出す
     */
    fun reSyncAccount(
        onContinuation: () -> Unit
    ) {
        Timber.d("reSyncAccount")
        viewModelScope.launch {
            // emit suspends until subscribers take the value, and onContinuation runs after the
            // trigger, not after the debounced resync finishes.
            viewModelScope.runCatching {
                reSyncTrigger.emit(true)
            }
            onContinuation()
        }
    }

    fun changeWebLogout(loggedIn: Boolean) {
        viewModelScope.launch {
            loggedInStatus.setValue(loggedIn)
        }
    }

    /** マイページの表示(会員かどうか)を読み直す */
    fun loadUrl() = getAccount()

    /** ログアウトの確認後: WebView のログイン状態ページの読み込みへ渡す */
    fun requestLogout(loggedIn: Boolean) = changeWebLogout(loggedIn)

    /** WebView のログアウト完了後: 保存したセッションを消し、ログアウト済みにしてから onCompleted を呼ぶ */
    fun logout(onCompleted: () -> Unit) {
        viewModelScope.launch {
            logoutUsecase.execute()
            // If execute throws, the coroutine ends here, so loggedOutStatus stays unchanged and
            // onCompleted is not called.
            loggedOutStatus.setValue(true)
            onCompleted()
        }
    }

    val eReceiptHidden = checkEReceiptMyMenuHiddenUseCase.repository.isEReceiptMyMenuHiddenFlow

    /**
     * 会員情報画面: キャッシュ済みの(なければ accessToken で取得した)アカウントとその地域を
     * userResult / areaLiveResult に流す
     */
    fun getAccountWithUpdate(accessToken: String) {
        viewModelScope.launch {
            // The work runs in viewModelScope, so it is cancelled when this view model is cleared.
            GetAccountWithUpdateCoroutine(this@AccountViewModel, accessToken)()
        }
    }

    /** 表示したアカウントを MarketingCloud の登録情報へ送る */
    fun requestMarketingCloudSync(userbase: Userbase) {
        AccountRepository.requestMarketingCloudSync(userbase)
    }
}
