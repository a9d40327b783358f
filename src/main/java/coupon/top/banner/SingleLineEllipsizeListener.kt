/*
 * Runs once after the next layout and drops the TextView's ellipsize when the last line shows no
 * ellipsis, with the same steps as EndEllipsizeListener.
 */
package coupon.top.banner

import android.view.View
import android.widget.TextView

class SingleLineEllipsizeListener(
    private val textView: TextView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val layout = textView.layout
        if (layout != null) {
            // The ellipsis count of the last laid-out line decides; a missing layout leaves the
            // setting as it is.
            val ellipsisCount = layout.getEllipsisCount(textView.lineCount - 1)
            if (ellipsisCount == 0) {
                textView.ellipsize = null
            }
        }
    }
}
