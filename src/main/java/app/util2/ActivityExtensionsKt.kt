/*
 * Activity helpers. One sets the window's screen brightness. The other replaces any
 * connection-failure dialog under a tag with a new one that shows the throwable's message.
 */
package app.util2

import androidx.appcompat.app.AppCompatActivity
import base.BaseActivity
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment

fun <T : AppCompatActivity> T.setScreenBrightness(screenBrightness: Float) {
    // The modified attributes object is assigned back to the window so the new brightness takes
    // effect.
    window.attributes = window.attributes.apply {
        this.screenBrightness = screenBrightness
    }
}

fun BaseActivity.showConnectionError(tag: String?, throwable: Throwable) {
    with(ConnectionFailureDialogFragment) {
        // Dismissing first keeps two dialogs with the same tag from stacking.
        dismissFromActivity(this@showConnectionError, tag)
        showNetworkErrorDialog(this@showConnectionError, tag, throwable.getErrorMessage(this@showConnectionError))
    }
}
