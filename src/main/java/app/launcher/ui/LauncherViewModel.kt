/*
 * Drives the launcher screen. initialize starts a one-second splash timer and, at the same time,
 * loads the splash image, installs the security provider and runs LauncherUsecase.prepare, writing
 * loading, success or error into launcherResultLiveData. combinedState watches the result, the
 * splash-finished flag and the network flag, and re-merges on every change, so the screen only has
 * to observe one destination value. bluetoothStateFlow separately offers a single
 * beacon-availability reading.
 */
package app.launcher.ui

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.launcher.LauncherUsecase
import app.message.setError
import app.state2.Resource
import app.state2.Status
import com.google.android.gms.security.ProviderInstaller
import destination.Destination
import jp.co.syvarel.model.api.Splash
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * ローンチャー画面のviewModel
 */
class LauncherViewModel(
    val launcherUsecase: LauncherUsecase,
    val context: Context
) : ViewModel() {
    /**
     * アプリグローバルで共通して行う処理結果
     */
    val launcherResultLiveData: MutableLiveData<Resource<Destination>> = MutableLiveData()

    /**
     * 取得したスプラッシュ画像
     */
    val splashLiveData: MutableLiveData<Splash> = MutableLiveData()

    /**
     * スプラッシュが表示終わったことを通知するフラグ
     */
    val splashFinishedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * ネットワーク利用可能を通知するフラグ
     */
    val networkAvailableLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * すべての結果がそろった場合の通知結果
     */
    val combinedState: MediatorLiveData<Resource<Destination>> = MediatorLiveData()

    /**
     * Passes each LiveData change to the listener, which ignores the changed value.
     */
    private class LauncherObserver(private val callback: LauncherStateListener) :
        Observer<Any?> {
        override fun onChanged(value: Any?) {
            callback(value)
        }
    }

    /**
     * Drops the changed value and re-runs the merger, so a change in any source re-evaluates all
     * three together.
     */
    private class LauncherStateListener(private val merger: LauncherStateMerger) :
        Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            merger.invoke()
        }
    }

    /**
     * Holds the ViewModel's own LiveData instances, so it reads their current values rather than
     * only the one that changed.
     */
    private class LauncherStateMerger(
        private val launcherResultLiveData: MutableLiveData<Resource<Destination>>,
        private val splashFinishedLiveData: MutableLiveData<Boolean>,
        private val networkAvailableLiveData: MutableLiveData<Boolean>,
        private val combinedState: MediatorLiveData<Resource<Destination>>
    ) : Function0<Unit> {
        override fun invoke() {
            // Nothing is published until all three sources hold a value. Both flags start as
            // false, so in practice this waits for the first result from initialize.
            if (launcherResultLiveData.value == null) return
            if (splashFinishedLiveData.value == null) return
            if (networkAvailableLiveData.value == null) return
            val launcherResult = launcherResultLiveData.value!!
            val isSplashFinished = splashFinishedLiveData.value
            // After the null checks these reads are non-null, so the later != false tests mean ==
            // true. For example, an ERROR result with splash finished but network still false is
            // held back. That same ERROR is published once network becomes true, while a LOADING
            // or SUCCESS result passes at once.
            val isNetworkAvailable = networkAvailableLiveData.value!!
            // スプラッシュ終了かつネットワーク利用可能、またはステータスが3以外のときだけ反映する
            if (isSplashFinished != false && isNetworkAvailable != false || launcherResult.status != Status.ERROR) {
                // Skips the assignment when combinedState already holds an equal Resource, because
                // setting a LiveData value notifies observers even when the value is unchanged.
                if (combinedState.value != launcherResult) {
                    combinedState.value = launcherResult
                }
            }
        }
    }

    // MARK: - init
    init {
        val stateSources = arrayOf(launcherResultLiveData,
            splashFinishedLiveData,
            networkAvailableLiveData)
        val merger = LauncherStateMerger(
            launcherResultLiveData = launcherResultLiveData,
            splashFinishedLiveData = splashFinishedLiveData,
            networkAvailableLiveData = networkAvailableLiveData,
            combinedState = combinedState)
        // Each source gets its own listener and observer, and all of them share one merger.
        // MediatorLiveData only observes these sources while combinedState has an active observer.
        stateSources.forEach {
            val listener = LauncherStateListener(merger)
            combinedState.addSource(
                it ,
                LauncherObserver(listener))
        }
    }

    /**
     * ビーコン利用可否（Bluetoothの状態）を1回流す
     */
    fun bluetoothStateFlow(): Flow<Any?> = flow {
        // The flow is cold, so each collection builds a new BeaconEnvironment and emits one
        // result.
        CheckBeaconAvailabilityRoutine(this@LauncherViewModel)
    }

    // MARK: - その他
    /**
     * 初期化処理
     */
    fun initialize(context: Context) {
        // 1秒後にスプラッシュの表示終了を通知する
        viewModelScope.launch() {
            // This runs alongside the loading coroutine below, so the flag may turn true before or
            // after the launcher result arrives.
            delay(TimeUnit.SECONDS.toMillis(1))
            splashFinishedLiveData.value = true
        }

        viewModelScope.launch() {
            // The splash image is fetched before the loading state is set, so the result stays
            // unset until getSplashImage returns.
            splashLiveData.value = launcherUsecase.getSplashImage()
            launcherResultLiveData.value = Resource.loading(null)
            // Provider installation comes before prepare. An exception from either skips what
            // follows and goes to onFailure, and prepare's return value becomes the success
            // payload.
            runCatching {
                ProviderInstaller.installIfNeeded(context)
                launcherUsecase.prepare()
             }.onSuccess {
                launcherResultLiveData.value = Resource.success(it)
            }.onFailure {
                // Resource.setError builds the error resource from the throwable and stores it.
                Resource.setError(null, it, launcherResultLiveData)
            }
        }
    }
}
