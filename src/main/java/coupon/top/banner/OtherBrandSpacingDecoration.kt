/*
 * Adds a 16dp outer margin to other-brand cards in a two-column grid and leaves every other row
 * untouched.
 */
package coupon.top.banner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.app.gusto.R

class OtherBrandSpacingDecoration : RecyclerView.ItemDecoration() {
    private val layoutId = R.layout.item_other_brand

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Groupie uses an item's layout id as its view type by default, so this check picks out
        // OtherBrandItem rows.
        if (parent.layoutManager == null || parent.getChildViewHolder(view).itemViewType != layoutId) return
        // Converts 16dp to pixels; at density 2.0 this gives 32.
        val margin = (16f * parent.context.resources.displayMetrics.density).toInt()
        val itemLayoutParams = view.layoutParams
        // Only grid layout params carry span data, so under any other layout the offsets stay at
        // zero.
        val gridLayoutParams = itemLayoutParams as? GridLayoutManager.LayoutParams ?: return
        // First column gets the left margin, the other column the right margin.
        if (gridLayoutParams.spanIndex / gridLayoutParams.spanSize == 0) {
            outRect.left = margin
        } else {
            outRect.right = margin
        }
    }
}
