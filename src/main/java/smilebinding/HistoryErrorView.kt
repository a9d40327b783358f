package smilebinding

import android.view.View
import android.widget.TextView
import jp.co.syvarel.app.gusto.R

/**
 * The smile-point history screen's error panel (the `error` block of activity_smile_point_history):
 * a title, a message and a retry button under one root, filled by the screen's state collector.
 */
class HistoryErrorView(val root: View) {
    val titleText: TextView = root.findViewById(R.id.errorTitle)
    val messageText: TextView = root.findViewById(R.id.errorMessage)
    val retryButton: View = root.findViewById(R.id.errorRetryButton)

    fun showTitle(title: String?) {
        titleText.text = title
    }

    fun showMessage(message: String?) {
        messageText.text = message
    }
}
