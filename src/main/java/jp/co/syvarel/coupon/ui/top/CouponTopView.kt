package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coupon.top.banner.OtherBrandSpacingDecoration

class CouponTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, style: Int = 0) :
    RecyclerView(context, attrs, style) {

    private val itemAdapter = if_.c_2<jf.b_2<*>>().apply { f = 2 }

    init {
        val gridLayoutManager = GridLayoutManager(2).apply {
            spanSizeLookup = itemAdapter.i
        }
        adapter = itemAdapter
        layoutManager = gridLayoutManager
        addItemDecoration(OtherBrandSpacingDecoration())
    }

    var items: List<if_.b_2> = emptyList()
        set(value) {
            field = value
            // Swap the adapter's items and dispatch only the differences
            val oldItems = ArrayList(itemAdapter.d)
            // The diff must use the copy taken before the clear, or it would compare the new list
            // with itself.
            val diffResult = DiffUtil.calculateDiff(if_.a_2(oldItems, value))
            // Old items are passed to b, and new ones to a, each with the adapter, around the
            // swap.
            for (item in itemAdapter.d) {
                item.b(itemAdapter)
            }
            itemAdapter.d.clear()
            itemAdapter.d.addAll(value)
            for (item in value) {
                item.a(itemAdapter)
            }
            // Updates are dispatched only after the backing list holds the new items.
            diffResult.dispatchUpdatesTo(itemAdapter.h)
        }

}
