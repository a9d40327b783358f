/*
 * Reacts to application lifecycle events to keep connectivity-driven reporting, analytics
 * properties and stored session flags up to date. On create it subscribes to the connectivity
 * flow, and each time the flow reports a connection it sends app, OS and device details. On resume
 * it starts connectivity watching and commits Marketing Cloud registration data. On start it
 * records the notification setting, adjusts the LoginSession and AccountStore flags, and then runs
 * a one-time Marketing Cloud sync on an IO coroutine. On stop it stops connectivity watching, so
 * start and stop run as a pair around the foreground period.
 */
package jp.co.syvarel

import android.content.Context
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.analytics.Analytics
import app.api2.DeviceInfo
import app.home.smilepoint.ViewModelHolder
import app.userproperty.AnalyticsEvent
import infra.AccountRepository
import infra.LoginStatusListener
import infra.ServiceBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.PointDisplayType
import app.network.NetworkConnectionManager
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import timber.log.Timber

import com.salesforce.marketingcloud.MarketingCloudSdk

class SyvarelAppLifecycleObserver(
	private val context: Context,
	private val splashRepository: ServiceBundle,
	private val accountRepository: AccountRepository,
	private val accountPreference: AccountStore,
	private val analytics: Analytics,
	private val authPreference: SessionCredentials,
	private val anonymousPreference: LoginSession,
	private val appStateHandler: ViewModelHolder,
	private val networkConnectionManager: NetworkConnectionManager,
	private val syvarelCoroutineScope: CoroutineScope,
) : LifecycleObserver {

	/**
	 * The collector runs in networkConnectionManager.scope, and each call adds another collector
	 * to the flow.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun onApplicationCreate() {

		// ネットワークの状態を監視
		networkConnectionManager.connectedFlow
			.onEach { isNetworkConnected ->
				Timber.tag("NetworkState")
				// Timber.tag applies only to the next log call on this thread, so this debug line
				// is the one that gets the tag.
				Timber.d("isNetworkConnected: $isNetworkConnected") // コンソールにネットワークの状態を出力

				// A false emission does nothing, while every true emission sends the health check
				// again, so each reconnect repeats it.
				if (isNetworkConnected) { // ネットワークが接続されている場合
					// Each save runs as its own job in syvarelCoroutineScope, so a slow or failing
					// save never blocks the connectivity collector.
					syvarelCoroutineScope.launch {
						try {
							// アプリバージョンとOSの情報を保存する
							splashRepository.healthCheckApi.getHealthCheck(
								xOsType = "Android",
								xAppVersion = DeviceInfo.getAppVersion(),
								xOsVersion = DeviceInfo.getOsVersion(),
								xModelName = DeviceInfo.getModel()
							)
						} catch (e: Throwable) {
							// 失敗した場合はログ出力のみ行う
							Timber.e(e)
						}
					}
				}
			}
			.launchIn(networkConnectionManager.scope)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onApplicationResume() {
		// This start is paired with the stop in onApplicationStop.
		networkConnectionManager.start()
		// アプリがフォアグラウンドに来るたびにSFMCへデータを送信する
		MarketingCloudSdk.requestSdk { sdk -> sdk.registrationManager.edit().commit() }
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onApplicationStart() {
		appStateHandler.viewModel?.start()

		// This is the app-wide notification permission, not a per-channel setting.
		val notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

		// Enabled maps to 1 and disabled maps to 2, so a user with notifications off sends
		// NotificationSettings(2).
		val connectionType = if (notificationEnabled) 1 else 2
		val notificationSettingsEvent = AnalyticsEvent.NotificationSettings(connectionType)
		analytics.setHandler(notificationSettingsEvent)

		// ログインセッションの状態を確認
		if (!anonymousPreference.isSessionActive()) {
			// With an inactive session, the remember-me value is chosen from isPendingVerification
			// before clearAll runs.
			if (anonymousPreference.isPendingVerification()) {
				anonymousPreference.setRememberMe(true)
			} else {
				anonymousPreference.clearRememberMe()
			}
			anonymousPreference.clearAll()
		}

		// refreshSession runs in both branches, while the tutorial and point card changes apply
		// only when verification is pending.
		if (!anonymousPreference.isLocaleSet()) {
			if (anonymousPreference.isPendingVerification()) {
				//チュートリアルをスキップ
				anonymousPreference.setTutorialSeen(true)
				//ポイントカードを表示
				if (accountPreference.pointCardDisplayStatus == PointDisplayType.INVISIBLE) {
					// Only INVISIBLE becomes NONE, and any other display status is left as it is.
					accountPreference.pointCardDisplayStatus = PointDisplayType.NONE
				}
			}

			anonymousPreference.refreshSession()
		}

		if (!anonymousPreference.isAvatarReady()) {
			// Counts each start while the avatar is not ready, for example 2 becomes 3.
			anonymousPreference.setRetryCount(anonymousPreference.getRetryCount() + 1)
		}

		analytics.setUserId(authPreference.getDeviceId())

		// getAccount and the SDK calls run off the main thread on a scope created for this start.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				if (!anonymousPreference.isPhoneNumberSet()) {
					if (anonymousPreference.isPendingVerification()) {
						Log.d("★sfmc", "マイグレーション実施")
						//未ログインの場合はskip
						var userBaseIsNullOrEmpty =
							accountPreference.luxuryMemberId.isNullOrBlank()
						// A blank member id falls back to the guest id, so a blank member id with
						// guest "g1" syncs, while both blank skips the sync.
						if (userBaseIsNullOrEmpty) {
							userBaseIsNullOrEmpty =
								accountPreference.luxuryGuestId.isNullOrBlank()
						}
						if (!userBaseIsNullOrEmpty) {
							val profile = accountRepository.getAccount()
							//ユーザー情報SFMC通信
							AccountRepository.requestMarketingCloudSync(profile)
							//ログイン状態SFMC通信
							MarketingCloudSdk.requestSdk(LoginStatusListener(true))
							//SFMCデータ送信
							MarketingCloudSdk.requestSdk { sdk -> sdk.registrationManager.edit().commit() }
						}
					}

					// This is reached only if nothing above throws, so a failed getAccount leaves
					// the phone-number flag unset and the migration retries on the next start.
					anonymousPreference.clearPhoneNumber()
				}
			} catch (e: Throwable) {
				// 失敗した場合はログ出力のみ行う
				Timber.e(e)
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onApplicationStop() {
		// Stops connectivity watching, so only a later resume starts it again.
		networkConnectionManager.stop()
	}
}
