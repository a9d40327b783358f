package jp.co.syvarel.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.api2.ConfigSource
import app.navigation.Navigator
import app.prefs.LoginSession
import app.preference.AnonymousCouponPolicy
import com.google.firebase.messaging.RemoteMessage
import infra.AccountRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import smile.point.SmilePointUseCase

/**
 * Each kind of push message gives a notification whose tap opens the screen the navigator builds
 * for that kind, with the id or URL the message carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyvarelMessagingServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Answers each intent call with an intent naming the call and its argument. */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
        when (m.name) {
            "couponDetailIntent", "campaignDetailIntent", "smilePointHistoryIntent", "webPageIntent" ->
                Intent(m.name).putExtra("arg", args[1] as String?)
            "externalLinkIntent" -> Intent(m.name).putExtra("arg", args[0] as String)
            else -> null
        }
    } as Navigator

    /** An object of [type]: interfaces answer defaults, classes are built from such parts. */
    private fun <T> make(type: Class<T>): T {
        if (type.isInterface) {
            return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
                when (m.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    String::class.java -> ""
                    else -> null
                }
            })
        }
        val constructor = type.constructors.first()
        val args = constructor.parameterTypes.map {
            when {
                Context::class.java.isAssignableFrom(it) -> app
                it == CoroutineScope::class.java -> CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
                else -> make(it)
            }
        }
        return type.cast(constructor.newInstance(*args.toTypedArray()))
    }

    private val service = Robolectric.buildService(SyvarelMessagingService::class.java).get().also {
        it.context = app
        it.navigation = navigator
        it.apiConstant = make(ConfigSource::class.java)
        it.badgeUsecase = AnonymousCouponPolicy(make(LoginSession::class.java))
        it.accountRepository = make(AccountRepository::class.java)
        it.smilePointUseCase = make(SmilePointUseCase::class.java)
    }

    private fun receive(clickAction: String?, vararg data: Pair<String, String>, channel: String? = "coupon_detail") {
        val bundle = Bundle().apply {
            putString("google.message_id", "m-${data.toList()}")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "title")
            putString("gcm.n.body", "body")
            channel?.let { putString("gcm.n.android_channel_id", it) }
            clickAction?.let { putString("gcm.n.click_action", it) }
            data.forEach { (k, v) -> putString(k, v) }
        }
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /** The intent the only posted notification opens, or null when none was posted. */
    private fun openedIntent(): Intent? {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        if (notifications.isEmpty()) return null
        assertEquals(1, notifications.size)
        return shadowOf(notifications[0].contentIntent).savedIntent
    }

    private fun assertOpens(call: String, arg: String) {
        val intent = openedIntent()!!
        assertEquals(call, intent.action)
        assertEquals(arg, intent.getStringExtra("arg"))
    }

    @Test
    fun couponMessageOpensCouponDetail() {
        receive("coupon_detail", "coupon_id" to "C-1")
        assertOpens("couponDetailIntent", "C-1")
        assertTrue(service.badgeUsecase.enabled.value!!)
    }

    @Test
    fun campaignMessageOpensCampaignDetail() {
        receive("campaign_detail", "campaign_id" to "K-9")
        assertOpens("campaignDetailIntent", "K-9")
    }

    @Test
    fun smilePointMessageOpensPointHistory() {
        receive("jp.co.syvarel.SMILE_POINT_HISTORY")
        assertOpens("smilePointHistoryIntent", "jp.co.syvarel.SMILE_POINT_HISTORY")
    }

    @Test
    fun webMessageOpensInsideOrOutsideByTarget() {
        receive(null, "click_action" to "web", "url" to "https://example.com/news/1", "target" to "inside")
        assertOpens("webPageIntent", "https://example.com/news/1")
    }

    @Test
    fun webMessageWithOtherTargetOpensExternalLink() {
        receive(null, "click_action" to "web", "url" to "https://example.com/sale", "target" to "outside")
        assertOpens("externalLinkIntent", "https://example.com/sale")
    }

    @Test
    fun messagesMissingWhatTheirKindNeedsShowNothing() {
        receive("coupon_detail")
        receive("campaign_detail", "coupon_id" to "C-1")
        receive(null, "url" to "https://example.com/")
        receive("coupon_detail", "coupon_id" to "C-1", channel = null)
        receive(null, "click_action" to "web", "target" to "inside")
        assertNull(openedIntent())
    }

    @Test
    fun marketingCloudPushGoesToTheSdkOnly() {
        receive("coupon_detail", "coupon_id" to "C-1", "_m" to "sfmc-1")
        assertNull(openedIntent())
        assertEquals(false, service.badgeUsecase.enabled.value)
    }
}
