/*
 * Clears a TextView's end ellipsis after its next layout pass if the last line was not truncated.
 */
package coupon.top.banner

import android.view.View
import android.widget.TextView

/**
 * Remove ellipsize from TextView if the text can be fully visible.
 */
class EndEllipsizeListener(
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
        // Removing itself first makes the check run once per registration; later layouts keep
        // whatever ellipsize is left.
        view.removeOnLayoutChangeListener(this)
        val layout = textView.layout
        if (layout != null) {
            // lineCount - 1 is the last line. A null layout leaves ellipsize unchanged.
            val ellipsisCount = layout.getEllipsisCount(textView.lineCount - 1)
            if (ellipsisCount == 0) {
                textView.ellipsize = null
            }
        }
    }
}
