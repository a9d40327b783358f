package app.coupon.brand

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import kotlin.math.roundToInt

class GridDividerDecoration(context: Context) : r_2(context) {

    /**
     * Draws nothing unless there is a layout manager, `a`, a grid layout manager and an adapter.
     */
    public override fun e(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        val divider = a ?: return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val columnCount = layoutManager.I
        val adapter = parent.adapter ?: return
        // Items before this position form the first row and also get a top divider.
        val headerColumnCount = if (adapter.h() % 3 != 0) 2 else 3

        // The save/restore pair keeps canvas state from leaking into later drawing.
        c.save()
        for (i in 0..parent.childCount.dec()) {
            val child = parent.getChildAt(i) ?: continue
            val viewRect = Rect()
            // An unbound child gets NO_POSITION, which is -1, so it also passes the top-row check
            // below.
            val position = RecyclerView.L(child)?.c() ?: RecyclerView.NO_POSITION
            val layoutParams = child.layoutParams as? GridLayoutManager.LayoutParams ?: continue
            val spanCount = columnCount / layoutParams.i
            // Example: with i=1 and spanCount=3, h=0 gives 1%3, so true; h=2 gives 3%3, so false.
            val lastItemIndex = (layoutParams.h / layoutParams.i + 1) % spanCount != 0

            RecyclerView.M(child, viewRect)
            // Translation is added so the dividers follow children while they animate.
            val bottom = viewRect.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            val aboveTop = viewRect.top + child.translationY.roundToInt()
            val aboveBottom = aboveTop + divider.intrinsicHeight
            val right = viewRect.right + child.translationX.roundToInt()
            // The vertical divider's width comes from intrinsicHeight, the same thickness as the
            // horizontal ones.
            val left = right - divider.intrinsicHeight
            val aboveLeft = viewRect.left + child.translationX.roundToInt()

            if (lastItemIndex) {
                divider.setBounds(left, aboveTop, right, bottom)
                divider.draw(c)
            }
            // Every child gets a bottom divider.
            divider.setBounds(aboveLeft, top, right, bottom)
            divider.draw(c)

            // 7 items give a threshold of 2, and 9 items give 3.
            if (position < headerColumnCount) {
                divider.setBounds(aboveLeft, aboveTop, right, aboveBottom)
                divider.draw(c)
            }
        }
        c.restore()
    }

    /**
     * The offsets reserve the same edges that e draws on: top for the first row, right for
     * non-final columns, and bottom always.
     */
    public override fun a(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // When `a` is null, every item gets a zero offset.
        if (a == null) {
            if (a == null) {
                outRect.set(0, 0, 0, 0)
            } else if (b == 1) {
                outRect.set(0, 0, 0, a!!.intrinsicHeight)
            } else {
                outRect.set(0, 0, a!!.intrinsicWidth, 0)
            }
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val position = RecyclerView.L(view)?.c() ?: RecyclerView.NO_POSITION
        val itemCount = parent.adapter?.h() ?: return
        val headerColumnCount = if (itemCount % 3 != 0) 2 else 3
        val columnCountAdjusted = layoutManager.I
        val spanCount = columnCountAdjusted / params.i
        val lastItemIndex = (params.h / params.i + 1) % spanCount != 0
        outRect.set(0, if (position < headerColumnCount) a!!.intrinsicHeight else 0, if (lastItemIndex) a!!.intrinsicHeight else 0, a!!.intrinsicHeight)
    }
}
