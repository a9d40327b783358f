package jp.co.syvarel.orderly.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.Session
import jp.co.syvarel.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The order tab's takeout screen, as a guest opens it from the main screen: its page loads (the
 * web client's loading flag goes to the screen's view model), its buttons show their words and it
 * sends its screen view.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.takeout"])
class OrderlyTakeoutFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    /** Runs the main looper while the server answers on background threads. */
    private fun idle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theTakeoutPageLoadsWithItsLabelsAndScreenView() {
        // a guest, as a new user starts (the README's walk)
        Session(drawing = false).run("tap button; tap button; web ${System.getProperty("syvarel.config.apiBaseUrl")}; tap actionButton; tap loginButton; wait 3000; " +
            "tap Family Grill; tap confirmButton; wait 3000")
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(2000)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_orderly
        idle(1000)
        main.findViewById<View>(R.id.buttonTakeout).performClick()
        idle(1000)

        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val takeout = fragments(main.supportFragmentManager).filterIsInstance<OrderlyTakeoutFragment>().single()
        // the page's load, as the web view reports it to its client
        val webView = takeout.binding.webView!!
        takeout.webViewClient.onPageStarted(webView, webView.url, null)
        takeout.webViewClient.onPageFinished(webView, webView.url)
        idle(500)
        val screen = takeout.requireView()
        assertEquals("近くのお店", screen.findViewById<TextView>(R.id.buttonNear).text.toString())
        assertEquals("行ったお店", screen.findViewById<TextView>(R.id.buttonVisited).text.toString())
        assertEquals("戻る", screen.findViewById<TextView>(R.id.lowerBackButton).text.toString())
        assertEquals("TakeoutOrder", FirebaseAnalytics.getInstance(app).currentScreen)
    }
}
