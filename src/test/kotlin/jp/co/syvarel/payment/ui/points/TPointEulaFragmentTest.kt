package jp.co.syvarel.payment.ui.points

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.installManifestProviders
import jp.co.syvarel.payment.ui.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The T point EULA screen, its page loaded once, while its view is made anew (as when the device turns). */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process (see AppStartTest)
@Config(instrumentedPackages = ["syvarel.app.sandbox.tpointeula"])
class TPointEulaFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aRecreatedViewLoadsTheEulaAgain() {
        installManifestProviders(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        host.navController.navigate(R.id.t_point_eula)
        settle()
        val loaded = activity.findViewById<WebView>(R.id.eula)
        val eulaUrl = shadowOf(loaded).lastLoadedUrl!!
        shadowOf(loaded).webViewClient.onPageFinished(loaded, eulaUrl)
        settle()

        // the screen's view is made anew, its view model kept
        val eula = host.childFragmentManager.primaryNavigationFragment!!
        host.childFragmentManager.beginTransaction().detach(eula).commitNow()
        host.childFragmentManager.beginTransaction().attach(eula).commitNow()
        settle()
        val recreated = activity.findViewById<WebView>(R.id.eula)
        assertEquals(eulaUrl, shadowOf(recreated).lastLoadedUrl)
        // proceed waits for the page again
        assertFalse(activity.findViewById<View>(R.id.proceed).isEnabled)
    }

    /** Runs the main looper while the calls go to the server on background threads. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
