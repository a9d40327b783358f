/*
 * Handles Firebase push messages and device-token changes. Marketing Cloud pushes go to that SDK.
 * Other messages turn on the badge flag, clear cached information, pick a target intent from the
 * click action and post a notification whose tap opens it. A new token is registered with the
 * account backend when a region and a user id exist, and LoginSession flags record whether it is
 * verified. Injection runs in onCreate before super.onCreate, and the IO coroutine scope lasts
 * until onDestroy cancels it.
 */
package jp.co.syvarel.push

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.preference.AnonymousCouponPolicy
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import app.api2.ConfigSource
import dagger.internal.Preconditions
import infra.AccountRepository
import app.injection.HasAndroidInjector
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.model.api.MemberType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.navigation.Navigator
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import smile.point.SmilePointUseCase
import app.webview.DeepLinkHandler

class SyvarelMessagingService : FirebaseMessagingService() {
    @Inject lateinit var context: Context
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var preference: LoginSession
    @Inject lateinit var accountPreference: AccountStore
    @Inject lateinit var notificationHelper: SessionCredentials
    @Inject lateinit var navigation: Navigator
    @Inject lateinit var apiConstant: ConfigSource
    @Inject lateinit var badgeUsecase: AnonymousCouponPolicy

    @Inject lateinit var smilePointUseCase: SmilePointUseCase

    /**
     * Calls apiConstant.setup() once, on first use, which only happens when a message reaches the
     * URL branch.
     */
    private val pushClient: DeepLinkHandler by lazy {
        apiConstant.setup()
        DeepLinkHandler(context, "jp.co.syvarel.app.gusto")
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the scope is cancelled in
     * onDestroy.
     */
    private val coroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    override fun onCreate() {
        val application = application
        // The service can only be built inside an application that implements HasAndroidInjector;
        // otherwise creation fails with both class names in the message.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
        val androidInjector = application.androidInjector()
        Preconditions.checkNotNull(
            androidInjector,
            "%s.androidInjector() returned null",
            application.javaClass
        )
        // Injection comes before super.onCreate so every lateinit field is set before any callback
        // runs.
        androidInjector.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("onMessageReceived", "message.from=${message.from}")
        // Marketing Cloud messages are handed off whole, so none of the badge, cache or
        // notification steps below run for them.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            Log.d("★sfmc", "onMessageReceived message.data=${message.data}")
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.handleMessage(message)
            }
            return
        }
        super.onMessageReceived(message)

        badgeUsecase.setEnabled(true)
        accountRepository.informationCache.clear()

        val messageId = message.messageId
        // One value serves as both the PendingIntent request code and the notification id;
        // messages without an id all get 0 and replace one another.
        val notificationNumber = messageId?.hashCode() ?: 0
        // Messages without a notification payload or channel stop here, after the badge and cache
        // steps have already run.
        val notification = message.notification ?: return
        val channelId = notification.channelId ?: return
        // A blank notification click action falls back to data "click_action": with clickAction ""
        // and data click_action "X", X is used; if neither exists nothing is posted.
        val clickAction = if (notification.clickAction.isNullOrBlank()) {
            message.data["click_action"]
        } else {
            notification.clickAction
        } ?: return
        // A return inside any branch leaves onMessageReceived without posting a notification.
        val intent = when {
            clickAction == getString(R.string.notification_channel_id_campaign_detail) -> {
                val campaignId = message.data["campaign_id"] ?: return
                navigation.campaignDetailIntent(this, campaignId) ?: return
            }

            clickAction == getString(R.string.notification_channel_id_coupon_detail) -> {
                val couponId = message.data["coupon_id"] ?: return
                navigation.couponDetailIntent(this, couponId) ?: return
            }
            clickAction == getString(R.string.notification_smile_point_history_click_action) -> {
                // Runs in the background while the intent is built at once. It either clears the
                // cached history now or sets a flag to clear it later, depending on
                // isSmilePointActivityExisted.
                coroutineScope.launch {
                    val isActivityExisted = smilePointUseCase.repository.isSmilePointActivityExisted
                    Logger.logger.tag("SmilePointUseCase")
                    Logger.logger.d("isSmilePointActivityExisted: $isActivityExisted")
                    if (!isActivityExisted) {
                        smilePointUseCase.clearCachedHistoryItems()
                    } else {
                        smilePointUseCase.setIsNeededToClearCachedItems(true)
                    }
                }

                navigation.smilePointHistoryIntent(
                    this@SyvarelMessagingService,
                    getString(R.string.notification_smile_point_history_click_action)
                )
            }
            else -> {
                val url = message.data["url"] ?: return
                val target = message.data["target"]
                // The deep-link handler is tried first; a thrown error or null falls through. Then
                // target INSIDE opens the in-app web page, any other target an external link, and
                // a null external intent drops the message.
                val internalPushClientIntent = runCatching { pushClient.resolveIntent(Uri.parse(url)) }.getOrNull()
                internalPushClientIntent ?: if (target == InformationTarget.INSIDE.value) {
                    navigation.webPageIntent(this, url)
                } else {
                    navigation.externalLinkIntent(url) ?: return
                }
            }
        }

        // ONE_SHOT lets the tap fire the intent only once; IMMUTABLE stops other apps from filling
        // in the intent.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(this, notificationNumber, intent, flags)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(2131231045)
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notify = builder.build()

        val notificationManager = NotificationManagerCompat.from(this)
        Log.d("onMessageReceived", "notify")
        // With a null tag the id alone identifies the notification, so a later one with the same
        // id replaces it.
        notificationManager.notify(null, notificationNumber, notify)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        with(Logger.logger) {
            tag("onNewToken")
            d(newToken)
            // Verified is cleared before any check, so every early exit below leaves the new token
            // unverified.
            preference.verified = false
            // Clearing this flag marks the smile point token as not yet sent for the new token.
            if (accountPreference.isPushSmilePointTokenSuccessfully) {
                accountPreference.isPushSmilePointTokenSuccessfully = false
            }
            tag("onNewToken")
            d("savedUserManagedVersion.isNullOrBlank()")
            // Without a region nothing is registered and verified stays false.
            if (preference.region.isNullOrBlank()) {
                return
            }
            // Blocks until the token has been registered or skipped
            runBlocking<Unit>(Dispatchers.IO) {
                try {
                    val userId = accountRepository.getAccount().userId
                    tag("onNewToken")
                    d("userId.isNullOrBlank()")
                    if (userId.isNullOrBlank()) {
                        return@runBlocking
                    }
                    tag("onNewToken")
                    d("getAccount().memberType")
                    val memberType = accountRepository.getAccount().memberType ?: return@runBlocking
                    // A member whose account device list already holds this token is marked
                    // verified without sending.
                    if (memberType == MemberType.MEMBER &&
                        accountRepository.getAccount().device?.contains(newToken) == true
                    ) {
                        Log.d("onNewToken", "userbaseのdeviceに含まれるので、送信しない")
                        preference.verified = true
                        return@runBlocking
                    }
                    // phoneNumber and customerId hold the last user id and token that were sent; a
                    // match means this pair was already sent.
                    if (preference.phoneNumber == userId &&
                        preference.customerId == newToken
                    ) {
                        Log.d("onNewToken", "既に送信済みにつき、送信しない")
                        preference.verified = true
                        return@runBlocking
                    }
                    Log.d("onNewToken", "updateDeviceId")
                    // The stored pair is updated only after registerDevice returns, so a failed
                    // send keeps the old pair. If the later smile point sync throws, the catch
                    // clears verified even though the new pair is stored.
                    accountRepository.registerDevice(newToken)
                    preference.phoneNumber = userId
                    preference.customerId = newToken
                    preference.verified = true
                    smilePointUseCase.syncSmilePointUUIDFCMToken()
                } catch (throwable: Throwable) {
                    preference.verified = false
                }
            }
        }
    }
    companion object {
        /** The value the shared callbacks (app/launcher/ui, account/ui, app/coupon/brand) read first. */
        const val DEFAULT_INDEX = 0
    }
}
