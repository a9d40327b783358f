/*
 * Decorates a grid RecyclerView with divider strips. A strip goes below each grid child, another
 * to the right of children that are not in their row's last column, and a third above the first
 * two or three adapter positions. onDraw paints these strips with the current divider drawable,
 * and getItemOffsets reserves matching space. Both methods work out the column and header rules
 * the same way, so any change to one must also be made in the other.
 */
package app.coupon.brand

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import kotlin.math.roundToInt

class GridDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {

    /**
     * Draws nothing unless there is a layout manager, a divider drawable, a grid layout manager and an adapter.
     */
    public override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        val divider = drawable ?: return
        // Only a GridLayoutManager supplies the span data used below, so any other layout manager
        // gets no dividers.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val columnCount = layoutManager.spanCount
        val adapter = parent.adapter ?: return
        // Items before this position form the first row and also get a top divider.
        val headerColumnCount = if (adapter.itemCount % 3 != 0) 2 else 3

        c.save()
        // Visits only the children that are currently attached. Children without grid layout
        // params are skipped.
        for (i in 0..parent.childCount.dec()) {
            val child = parent.getChildAt(i) ?: continue
            val viewRect = Rect()
            val position = parent.getChildAdapterPosition(child)
            val layoutParams = child.layoutParams as? GridLayoutManager.LayoutParams ?: continue
            // The number of items per row for this child. With 6 total spans and a spanSize of 2,
            // this is 3.
            val spanCount = columnCount / layoutParams.spanSize
            // True when the child is not in its row's last column. With 3 per row and spanSize 1,
            // spanIndex 0 gives (0+1)%3=1, so true, while spanIndex 2 gives (2+1)%3=0, so false.
            val lastItemIndex = (layoutParams.spanIndex / layoutParams.spanSize + 1) % spanCount != 0

            parent.getDecoratedBoundsWithMargins(child, viewRect)
            // Adding the translation keeps the strips attached to children while they animate.
            val bottom = viewRect.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            val aboveTop = viewRect.top + child.translationY.roundToInt()
            val aboveBottom = aboveTop + divider.intrinsicHeight
            val right = viewRect.right + child.translationX.roundToInt()
            // The right strip is as wide as the divider's intrinsic height, which matches the
            // right offset that getItemOffsets reserves.
            val left = right - divider.intrinsicHeight
            val aboveLeft = viewRect.left + child.translationX.roundToInt()

            if (lastItemIndex) {
                // The right strip covers the child's full decorated height, from the top edge to
                // the bottom edge.
                divider.setBounds(left, aboveTop, right, bottom)
                divider.draw(c)
            }
            // The bottom strip is drawn for every visited child and spans its full width.
            divider.setBounds(aboveLeft, top, right, bottom)
            divider.draw(c)

            if (position < headerColumnCount) {
                divider.setBounds(aboveLeft, aboveTop, right, aboveBottom)
                divider.draw(c)
            }
        }
        // Restores the canvas state saved before the loop, so later drawing is not affected by
        // this pass.
        c.restore()
    }

    /**
     * The offsets reserve the same edges that onDraw draws on: top for the first row, right for
     * non-final columns, and bottom always.
     */
    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // When the divider is null, every item gets a zero offset.
        val a = drawable
        if (a == null) {
            if (a == null) {
                outRect.set(0, 0, 0, 0)
            } else if (VERTICAL == 1) {
                outRect.set(0, 0, 0, a!!.intrinsicHeight)
            } else {
                outRect.set(0, 0, a!!.intrinsicWidth, 0)
            }
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: return
        // Uses the same header rule as onDraw: 7 items give 2 top-divided positions, and 9 items
        // give 3.
        val headerColumnCount = if (itemCount % 3 != 0) 2 else 3
        val columnCountAdjusted = layoutManager.spanCount
        val spanCount = columnCountAdjusted / params.spanSize
        val lastItemIndex = (params.spanIndex / params.spanSize + 1) % spanCount != 0
        // With a divider height of 2 and three items per row, position 0 in column 0 gets (0, 2,
        // 2, 2). A last-column item outside the header gets (0, 0, 0, 2).
        outRect.set(0, if (position < headerColumnCount) a!!.intrinsicHeight else 0, if (lastItemIndex) a!!.intrinsicHeight else 0, a!!.intrinsicHeight)
    }
}
