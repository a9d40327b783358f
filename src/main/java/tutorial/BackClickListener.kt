package tutorial

import android.app.Activity
import android.view.View

/**
 * ツールバーの戻るボタン: closes the screen. kind tells the callers apart (0 takeout tutorial,
 * 1 tutorial, 29 online-shop tutorial); all of them close the screen.
 */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
