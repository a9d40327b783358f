/*
 * Extends the push SDK's broadcast receiver so the app can post incoming pushes itself when the
 * SDK's default notifications are disabled, and so it can react to delivered messages and SDK
 * registration. onReceive injects dependencies, optionally builds a notification through
 * showNotification, and then always passes the intent to super.onReceive. onMessage records coupon
 * events for geo pushes and refreshes badge and segment state on an IO coroutine. onSdkRegistered
 * pushes the member status into marketing attributes. Most other callbacks are empty.
 */
package jp.co.syvarel.push

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.ralbevio.mobile.push.sdk.api.Constants
import co.ralbevio.mobile.push.sdk.api.MceBroadcastReceiver
import co.ralbevio.mobile.push.sdk.api.MceSdk
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation
import co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler
import co.ralbevio.mobile.push.sdk.api.event.Event
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationActionRegistry
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import co.ralbevio.mobile.push.sdk.location.MceLocation
import co.ralbevio.mobile.push.sdk.notification.NotificationsUtility
import javax.inject.Inject
import jp.co.syvarel.model.api.MemberType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.AccountRepository
import unnamed.AnonymousPreference
import unnamed.AuthPreference
import unnamed.BadgeUsecase
import unnamed.CouponEvent
import unnamed.Injector
import unnamed.Logger
import unnamed.MaAttributeAccessHelper
import unnamed.MarketingAutomationRepository
import unnamed.R
import unnamed.Timestamp
import java.util.Date
import java.util.UUID

class SyvarelBroadcastReceiver : MceBroadcastReceiver() {
    /**
     * These fields are filled by Injector.inject at the start of onReceive, before
     * super.onReceive, and must not be read earlier.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var marketingAutomationRepository: MarketingAutomationRepository

    @Inject
    lateinit var authPreference: AuthPreference

    @Inject
    lateinit var anonymousPreference: AnonymousPreference

    @Inject
    lateinit var maAttributeAccessHelper: MaAttributeAccessHelper

    @Inject
    lateinit var badgeUsecase: BadgeUsecase

    override fun onC2dmError(context: Context?, errorId: String?) {
        Logger.root.debug(errorId)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs on every broadcast, ahead of any code that touches the @Inject fields.
        Injector.inject(this, context)
        // default通知を自前で表示したい
        if (!MceSdk.getNotificationsClient().isDefaultNotificationsEnabled(context)) {
            // feedback is non-null only for the NOTIFIER action that carries a FEEDBACK_KEY extra.
            // valueOf needs that extra to match a BroadcastAction name exactly.
            val feedback = intent?.let {
                (if (it.action == "co.ralbevio.mobile.push.sdk.NOTIFIER") intent else null)?.getStringExtra("FEEDBACK_KEY")
                    ?.let { key -> Constants.Feedback.BroadcastAction.valueOf(key) }
            }
            if (feedback == Constants.Feedback.BroadcastAction.MESSAGE_RECEIVED) {
                // intent cannot be null here, because feedback could only have been set from it.
                val bundle = intent!!.getBundleExtra("co.ralbevio.mobile.push.sdk.BUNDLE_EXTRAS")
                try {
                    val notificationDetails = NotificationsUtility.extractNotificationDetails(
                        context,
                        bundle
                    )
                    showNotification(context, notificationDetails, bundle)
                } catch (e: JSONException) {
                    Logger
                        .tag("SkylBroadcastReceiver")
                        .debug("could not extract notificationDetails from bundle")
                }
            }
        }
        super.onReceive(context, intent)
    }

    override fun onIllegalNotification(context: Context?, intent: Intent?) {}

    override fun onMessage(context: Context, notificationDetails: NotificationDetails, bundle: Bundle?) {
        // A blank or missing "value" payload makes onMessage do nothing at all, not even a badge
        // update.
        val value = notificationDetails.action.getPayloadValue("value")
        if (!value.isNullOrBlank()) {
            runCatching {
                val valueJson = JSONObject(value)
                val informationId = valueJson.getString("information_id")
                val subject = notificationDetails.subject
                // Only custom_geo actions get a store name: the subject text before the first
                // marker character. A subject without the marker throws, and the outer onFailure
                // logs it, so no coupon events are saved and no badges are updated.
                val storeName = if (notificationDetails.action.type == "custom_geo") {
                    subject.run {
                        val index = indexOf("店")
                        if (index == -1) {
                            throw IllegalArgumentException("store name parse error $this")
                        } else {
                            substring(0, index)
                        }
                    }
                } else {
                    null
                }
                // coupon_idが存在しないキーであるかもしれないので
                val couponIds: List<String> = runCatching {
                    valueJson.getString("coupon_id")
                        .trim()
                        .let {
                            if (it.isEmpty()) {
                                listOf("")
                            } else {
                                it.split(",")
                            }
                        }
                }.getOrElse { listOf("") }
                // The work runs in a fresh IO coroutine so onMessage returns at once. Errors
                // thrown inside are caught by the inner try, not by the outer onFailure.
                CoroutineScope(Dispatchers.IO).launch {
                    val now = Timestamp.now()
                    try {
                        // One CouponEvent is saved per coupon id, all with the same timestamp, and
                        // only when the store name is non-empty. With a blank coupon_id, a single
                        // event with an empty couponId is still saved.
                        if (!storeName.isNullOrEmpty()) {
                            couponIds.forEach {
                                marketingAutomationRepository.dataSource
                                    .save(
                                        CouponEvent(
                                            couponId = it,
                                            informationId = informationId,
                                            storeName = storeName,
                                            timestamp = now,
                                        )
                                    )
                            }
                        }
                        // ステータスバーのバッジを更新
                        badgeUsecase.updateBadge(true)
                        // 通知されたので、タブのバッジをリロードする
                        accountRepository.badgeState.reset()
                        // Segment state is reset only for custom_segment pushes. The badge updates
                        // above happen for every message that reaches this point.
                        if (notificationDetails.action.type == "custom_segment") {
                            accountRepository.segmentState.reset()
                        }
                    } catch (e: Throwable) {
                        Logger.root.error(e)
                    }
                }
            }.onFailure {
                Logger.root.error(it)
            }
        }
    }

    override fun onLocationEvent(
        context: Context,
        location: MceLocation,
        locationType: EventBroadcastHandler.LocationType,
        locationEventType: EventBroadcastHandler.LocationEventType,
    ) {
    }

    override fun onLocationUpdate(context: Context?, location: Location?) {
    }

    override fun onMessagingServiceRegistered(context: Context) {}
    override fun onNonMceBroadcast(context: Context, intent: Intent) {}
    override fun onNotificationAction(
        context: Context?,
        date: Date?,
        pushType: String?,
        actionType: String?,
        actionValue: String?
    ) {
    }

    override fun onSdkRegistered(context: Context) {
        // The coroutine runs concurrently with register() below. register() is called
        // synchronously whether or not the user is logged in.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Logged-out users skip fetching the member status entirely.
                if (!authPreference.isLoggedIn()) {
                    return@launch
                }
                // 最新の会員ステイタスを取得する
                val userbase = accountRepository.fetchUserbase()
                // For Member and NonMember, the marketing member status is set from the freshly
                // fetched userbase. Only NonMember also triggers syncAttributes. Any other type
                // leaves the attributes unchanged.
                when (userbase.memberType) {
                    MemberType.Member -> {
                        maAttributeAccessHelper.setMemberStatus(true)
                    }
                    MemberType.NonMember -> {
                        // 登録直後なので
                        maAttributeAccessHelper.setMemberStatus(false)
                        // ついでに同期
                        maAttributeAccessHelper.syncAttributes()
                    }
                    else -> {
                        // nop
                    }
                }
            } catch (e: Throwable) {
                Logger.root.error(e)
            }
        }
        maAttributeAccessHelper.register()
    }

    override fun onSdkRegistrationChanged(context: Context?) {
    }

    override fun onSdkRegistrationUpdated(context: Context?) {
    }

    override fun onSessionEnd(context: Context?, startDate: Date?, duration: Long) {}
    override fun onEventsSend(context: Context, events: MutableList<Event>) {}

    override fun onAttributesOperation(
        context: Context?,
        attributesOperation: AttributesOperation
    ) {
    }

    override fun onSessionStart(context: Context?, date: Date?) {
    }

    private fun showNotification(
        context: Context,
        notificationDetails: NotificationDetails,
        bundle: Bundle?
    ) {

        // The action type selects a registered handler. With no action or no handler, shouldShow
        // is null, and the notification is still posted. Only an explicit false suppresses it.
        val notificationAction: MceNotificationAction? = notificationDetails.action?.let {
            MceNotificationActionRegistry.getNotificationAction(it.type)
        }

        val shouldShow = notificationAction?.shouldDisplayNotification(
            context,
            notificationDetails,
            bundle
        )

        // 通知できないらしい
        if (shouldShow == false) {
            return
        }

        // One random UUID serves as the pending-intent request code string and, via hashCode, as
        // the notification id. Each push therefore gets its own notification id instead of reusing
        // a fixed one.
        val requestCode = UUID.randomUUID()
        val notificationBuilder = NotificationsUtility.createCompatBuilder(context, notificationDetails)
        notificationBuilder.color = ContextCompat.getColor(context, R.color.colorAccent)

        // Without an action, the notification is posted with no content intent.
        if (notificationDetails.action != null) {
            val notificationActionPendingIntent = NotificationsUtility.createActionPendingIntent(
                context,
                bundle,
                notificationDetails.action,
                notificationDetails.mceNotificationPayload,
                0,
                null,
                requestCode.toString(),
                false
            )
            notificationBuilder.setContentIntent(notificationActionPendingIntent)
        }
        val notification = notificationBuilder.build()
        val notificationManager = NotificationManagerCompat.from(context)

        notificationManager.notify(requestCode.hashCode(), notification)
    }

    companion object
}
