package jp.co.syvarel.push

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import account.ui.AuthRedirectActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push message, received by the service as the manifest and the object graph create it, posts its
 * notification on the app's channel; its tap opens the screen the message's URL names, resolved by
 * the package manager as the system does: here the partner redirect, which hands the partner's page
 * the member's token and the link's code.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.push"])
class SyvarelMessagingServiceTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aMessagesLinkOpensThePartnerRedirectFromTheNotification() {
        // a guest, as a new user starts (the README's walk)
        Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap loginButton; wait 3000; " +
            "tap Family Grill; tap confirmButton; wait 3000")
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SyvarelMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Partner")
            putString("gcm.n.body", "Link your partner account")
            putString("gcm.n.android_channel_id", "information")
            putString("gcm.n.click_action", "information")
            putString("url", "https://restaurant-links.example/app/anpan?code=partner-42")
        }))

        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        while (shadowOf(app).nextStartedActivity != null) continue
        notification.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        val screen = app.packageManager.resolveActivity(tapped, 0)!!.activityInfo
        assertEquals(AuthRedirectActivity::class.java.name, screen.name)

        val redirect = Robolectric.buildActivity(AuthRedirectActivity::class.java, tapped).setup().get()
        // the main looper runs while the token comes from the server on a background thread
        var opened: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            opened = shadowOf(redirect).nextStartedActivity
            if (opened != null) break
            Thread.sleep(50)
        }
        val page = opened!!.data!!
        assertEquals("partner-42", page.getQueryParameter("code"))
        assertTrue(page.toString(), !page.getQueryParameter("token").isNullOrEmpty())
        assertTrue(redirect.isFinishing)
    }
}
