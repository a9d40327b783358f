package jp.co.syvarel.point.card.ui

import android.os.Looper
import app.prefs.AccountPreferences
import java.time.Duration
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.installManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The menu's point-card screen against the local server: a tap on the T point card of a member
 * with no linked card opens the link screen, and coming back to the screen (its re-inquiry, whose
 * loading value still carries that forced result) does not open it again.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as AppStartTest: SyvarelApp sets ThreeTen's time-zone rules up once per process
@Config(instrumentedPackages = ["syvarel.app.sandbox.pointcard"])
class PointCardActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun theLinkScreenOpensOnceForAnUnlinkedCard() {
        val app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        // the example data's member, who has no T point card linked
        AccountPreferences(app).userId = "u1"
        val controller = Robolectric.buildActivity(PointCardActivity::class.java).setup()
        val activity = controller.get()
        settle()

        activity.selectTPointCard()
        settle()
        assertEquals(TPointActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        // the link screen closes: the screen starts again and inquires once more
        controller.pause().stop().restart().resume()
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Runs the main looper while the calls go to the server on background threads. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
