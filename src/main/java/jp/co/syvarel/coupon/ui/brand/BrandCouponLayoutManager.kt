/*
 * A vertical, non-reversed linear layout manager whose smooth scrolls all run through one scroller
 * instance built from the context and retargeted on each request.
 */
package jp.co.syvarel.coupon.ui.brand

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.brand.NoScrollLayoutManager

class BrandCouponLayoutManager(
    context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    private val smoothScroller = NoScrollLayoutManager(context)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The target is set before starting because the scroller reads it when it starts.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
