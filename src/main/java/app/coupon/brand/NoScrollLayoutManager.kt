package app.coupon.brand

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The only change from LinearSmoothScroller is that getVerticalSnapPreference() always returns -1.
 */
class NoScrollLayoutManager(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
