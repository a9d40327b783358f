/*
 * Runs the given retry action on every scroll event while the list cannot scroll further down, so
 * the action may run many times in a row.
 */
package app.ui.binding2

import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.coupon.ui.top.RetryAction

class EndReachedListener(retryAction: RetryAction) : RecyclerView.OnScrollListener() {
    val onEndReached: () -> Unit = retryAction

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) {
            onEndReached()
        }
    }
}
