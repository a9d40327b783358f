/*
 * RecyclerView that lays out Groupie groups in a two-column grid, letting each item choose its
 * width through the adapter's span lookup. Assigning items hands the whole list to the adapter,
 * which diffs it against the previous groups.
 */
package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.databinding.GroupieViewHolder
import coupon.top.banner.OtherBrandSpacingDecoration

class CouponTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, style: Int = 0) :
    RecyclerView(context, attrs, style) {

    /**
     * The span count must match the grid's 2 columns so that the span sizes items report fit the
     * layout.
     */
    private val itemAdapter = GroupAdapter<GroupieViewHolder<*>>().apply { spanCount = 2 }

    init {
        val gridLayoutManager = GridLayoutManager(context, 2).apply {
            // Lets an item take one column or the full row of two.
            spanSizeLookup = itemAdapter.spanSizeLookup
        }
        adapter = itemAdapter
        layoutManager = gridLayoutManager
        addItemDecoration(OtherBrandSpacingDecoration())
    }

    var items: List<Group> = emptyList()
        set(value) {
            field = value
            // Swap the adapter's items
            itemAdapter.update(value)
        }

}
