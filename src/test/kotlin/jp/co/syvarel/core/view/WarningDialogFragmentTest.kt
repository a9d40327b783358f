package jp.co.syvarel.core.view

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import jp.co.syvarel.app.gusto.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The warning dialog with a click action, while its screen goes to the background and comes back. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class WarningDialogFragmentTest {

    @Test
    fun screenWithTheDialogGoesToTheBackgroundAndBack() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val param = WarningDialogFragment.WarningDialogParam(
            title = "title", message = "message", negativeButtonTitle = "OK", onNegativeClick = { activity.finish() })
        WarningDialogFragment.newInstance(param).show(activity.supportFragmentManager, "tag")
        shadowOf(Looper.getMainLooper()).idle()

        // Stopped, the activity's saved state is written to a parcel for the system, as a device does.
        val state = Bundle()
        controller.pause().stop().saveInstanceState(state)
        Parcel.obtain().apply { writeBundle(state) }.recycle()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("tag") as WarningDialogFragment).requireDialog()
        val ok = ArrayList<View>().apply { dialog.window!!.decorView.findViewsWithText(this, "OK", View.FIND_VIEWS_WITH_TEXT) }
        // the app's one 500 ms click window, shared by its views, may still be closed by an earlier test's click in this sandbox
        DebouncedClickListener.DebounceState.enabled = true
        ok.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
