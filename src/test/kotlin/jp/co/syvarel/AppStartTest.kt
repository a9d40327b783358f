package jp.co.syvarel

import android.os.Looper
import java.time.Duration
import jp.co.syvarel.dev.ExampleDataServer
import jp.co.syvarel.dev.answerPermissionRequest
import jp.co.syvarel.dev.installManifestProviders
import jp.co.syvarel.launcher.ui.LauncherActivity
import jp.co.syvarel.tutorial.ui.TutorialActivity
import org.junit.Assert.assertEquals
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
 * The start as RunApp does it: the manifest's application (SyvarelApp, with its object graph) and
 * the activity of its MAIN/LAUNCHER filter, against the local server stand-in. A fresh install
 * loads the master data and routes to the tutorial.
 */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as a fresh process: SyvarelApp sets ThreeTen's time-zone rules up once per
// process, which tests sharing the default sandbox have already set up by default
@Config(instrumentedPackages = ["com.jakewharton.threetenabp"])
class AppStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ExampleDataServer()
    }

    @Test
    fun aFreshInstallStartsOnTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SyvarelApp)
        installManifestProviders(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LauncherActivity::class.java.name, launch.component!!.className)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()
        assertEquals(TutorialActivity::class.java.name, waitForNextScreen(launcher))
    }

    /** Runs the main looper (the loads go to the server on background threads) until a screen is started. */
    private fun waitForNextScreen(activity: android.app.Activity): String? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            answerPermissionRequest(activity)
            // the permission dialog's intent has no component: skip it
            shadowOf(activity).nextStartedActivity?.component?.let { return it.className }
            Thread.sleep(50)
        }
        return null
    }
}
