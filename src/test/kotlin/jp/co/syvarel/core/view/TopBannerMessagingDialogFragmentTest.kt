/*
 * Shows the top banner dialog on a bare themed activity, then takes that screen out of the
 * foreground and moves Robolectric's main-looper clock eight seconds. One test destroys the screen
 * first and passes if nothing throws. The other stops it with its state saved, brings it back and
 * expects no fragment under the banner's tag.
 */
package jp.co.syvarel.core.view

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import jp.co.syvarel.app.gusto.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The top banner, which closes itself after eight seconds, while its screen is left before then. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TopBannerMessagingDialogFragmentTest {

    private fun screenWithTheBanner(): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the views that setup inflates use AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        TopBannerMessagingDialogFragment().show(controller.get().supportFragmentManager, "TAG_TOP_BANNER_APP_MESSAGING")
        // show() commits a fragment transaction that runs on the main looper; idling runs it, so
        // the banner is attached when this returns.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun screenClosedBeforeTheDelay() {
        screenWithTheBanner().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
    }

    @Test
    fun screenInTheBackgroundWhenTheDelayEnds() {
        val controller = screenWithTheBanner()
        controller.pause().stop().saveInstanceState(Bundle())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("TAG_TOP_BANNER_APP_MESSAGING"))
    }
}
