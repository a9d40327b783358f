/*
 * Keeps a copy of the current group header pinned above a RecyclerView. At construction the
 * RecyclerView is moved into a new RelativeLayout that takes its place in the old parent, and a
 * FrameLayout container is laid over its top. On every draw pass, onDrawOver inflates and binds a
 * fresh header for the first visible item. It then either pins that header in the container or,
 * when a header row reaches the header's bottom edge, shifts the pinned one up so the row seems to
 * push it away.
 */
package jp.co.syvarel.core.view

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.app.gusto.R

class StickyHeaderDecoration(recyclerView: RecyclerView, private val stickAdapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {
    private val container = FrameLayout(recyclerView.context)
    /**
     * Measured height of the latest header, in pixels.
     */
    private var headerHeight = 0
    private var stickyHeader: View? = null
    /**
     * Adapter position recorded when stickyHeader was last replaced.
     */
    private var stickyPosition: Int = 0

    init {
        val parent = RelativeLayout(recyclerView.context)
        val layoutParams = recyclerView.layoutParams
        // The RecyclerView must already be in a ViewGroup; a null parent makes this cast throw.
        val viewGroup = recyclerView.parent as ViewGroup
        val index = viewGroup.indexOfChild(recyclerView)
        // The wrapper is added at the list's old index with its layout params before the list is
        // removed, so siblings keep their order.
        viewGroup.addView(parent, index, layoutParams)
        viewGroup.removeView(recyclerView)

        parent.addView(recyclerView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Added after the list and with no positioning rules, so the container draws over the
        // list's top edge.
        parent.addView(container, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val firstChild = parent.getChildAt(0) ?: return

        val childAdapterPosition = parent.getChildAdapterPosition(firstChild)
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPosition = stickAdapter.getHeaderPosition(childAdapterPosition)
        stickAdapter.resetHeaderCache()

        val headerView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_group_date_header, parent, false)
        stickAdapter.bindHeader(headerView, headerPosition)

        //measure and layout stickyView
        headerView.measure(
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                parent.paddingLeft + parent.paddingRight,
                headerView.layoutParams.width),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED),
                parent.paddingTop + parent.paddingBottom,
                headerView.layoutParams.height)
        )

        // Height comes from measuring against the list's width minus its horizontal padding, with
        // the height left unbounded unless the layout fixes it.
        headerHeight = headerView.measuredHeight
        headerView.layout(0, 0, headerView.measuredWidth, headerHeight)
        // The header is laid out at y 0, so contactPoint equals its height; the child straddling
        // that line decides what happens.
        val contactPoint = headerView.bottom

        val childView = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint } ?: return

        val childAdapterPosition2 = parent.getChildAdapterPosition(childView)

        if (stickAdapter.isHeader(childAdapterPosition2)) {
            // Zero or negative: for example, a header row whose top is at 20 under a 60 px header
            // gives -40, which moves the pinned header up 40 px and shrinks the container to 20.
            val translationY = childView.top - headerView.height
            // The pinned view is replaced here only when it was recorded at this header row's
            // position and the first visible item is now another one; otherwise it is only
            // shifted.
            if (stickyPosition == childAdapterPosition2 && childAdapterPosition != childAdapterPosition2) {
                stickyHeader = headerView
                stickyPosition = childAdapterPosition
                container.removeAllViews()
                container.addView(stickyHeader)
            }
            // If stickyHeader is still null or lacks margin params, nothing is shifted and the
            // container keeps its height.
            val param = stickyHeader?.layoutParams as? ViewGroup.MarginLayoutParams
            if (param != null) {
                param.setMargins(0, translationY, 0, 0)
                stickyHeader?.layoutParams = param
                container.layoutParams.height = headerHeight + translationY
            }
        } else {
            // With no header row at the contact line, the fresh header is pinned at full height
            // for the first visible item.
            container.layoutParams.height = headerHeight
            stickyHeader = headerView
            stickyPosition = childAdapterPosition
            container.removeAllViews()
            container.addView(stickyHeader)
        }
    }

    /**
     * All positions are adapter positions: bindHeader receives the result of getHeaderPosition for
     * the first visible item, and isHeader is asked about the row at the header's bottom edge.
     */
    interface StickyHeaderAdapter {
        fun getHeaderPosition(itemPosition: Int): Int
        fun resetHeaderCache()
        fun isHeader(itemPosition: Int): Boolean
        fun bindHeader(headerView: View?, headerPosition: Int)
    }
}
