package jp.co.syvarel.brand.ui

import android.content.Intent
import android.os.Looper
import app.prefs.AppPreferences
import java.time.Duration
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.installManifestProviders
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
 * The brand screen of the login flow against the local server stand-in: a guest (registration
 * done by the guest start, no member login) who confirms the brands goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as AppStartTest: SyvarelApp sets ThreeTen's time-zone rules up once per process
@Config(instrumentedPackages = ["com.jakewharton.threetenabp"])
class BrandSelectActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aGuestConfirmingTheBrandsInTheLoginFlowGoesToMain() {
        val app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        AppPreferences(app).isRegisterCompleted = true
        val intent = Intent(app, BrandSelectActivity::class.java).putExtra("extra_loginFlow", true)
        val activity = Robolectric.buildActivity(BrandSelectActivity::class.java, intent).setup().get()
        val confirm = activity.findViewById<android.view.View>(jp.co.syvarel.app.gusto.R.id.confirmButton)
        settle { confirm.isEnabled }

        confirm.performClick()
        settle { activity.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** Runs the main looper (the calls go to the server on background threads) until done. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
