/*
 * A six-column grid of coupon categories, built on a Groupie adapter with one Section, whose span
 * lookup drives the grid layout. Assigning categories rebuilds every cell with a width value
 * picked from the list size, and clicks go to a dispatcher given this view. selectCategory sets
 * each category's selected flag to match one id and notifies only the cells whose flag changed.
 */
package jp.co.syvarel.coupon.ui.brand

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon.brand.CallbackDispatcher
import app.coupon.brand.CouponCategoryItem
import app.coupon.brand.GridDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import couponlist.CouponCategory
import timber.log.Timber

class CouponCategoryView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    private var selectedCategoryId: String? = null

    var categories: List<CouponCategory> = emptyList()
        set(value) {
            // Lists of zero or one category are ignored, and the current cells stay.
            if (value.size <= 1) {
                return
            }
            field = value
            // For 5 categories, 5 % 3 is 2, so spanSize is 1: the first two cells get 2 and the
            // rest get 3. For 7 categories, spanSize is 2, so the first four cells get 2. A
            // multiple of 3 gives 3 to every cell.
            val spanSize = when (value.size % 3) {
                1 -> 2
                2 -> 1
                else -> 0
            }
            itemAdapter.update(value.mapIndexed { index, category ->
                CouponCategoryItem(category, if (spanSize == 1 && index < 2 || spanSize == 2 && index < 4) 2 else 3)
            })
        }

    var clickCouponCategory: (String) -> Unit = {}

    private val itemAdapter = Section()

    init {
        val categoryAdapter = GroupAdapter<GroupieViewHolder>()
        val dynamicGridLayoutManager = GridLayoutManager(context, 6)
        val dynamicItemDecoration: DividerItemDecoration = GridDividerDecoration(context)
        ContextCompat.getDrawable(context, jp.co.syvarel.app.gusto.R.drawable.divider_coupon_category)?.also { divider ->
            dynamicItemDecoration.setDrawable(divider)
        }
        // This must match the grid's six columns so that the adapter's lookup sizes cells against
        // the same width.
        categoryAdapter.spanCount = 6
        dynamicGridLayoutManager.spanSizeLookup = categoryAdapter.spanSizeLookup
        adapter = categoryAdapter
        layoutManager = dynamicGridLayoutManager
        categoryAdapter.add(itemAdapter)
        addItemDecoration(dynamicItemDecoration)
        categoryAdapter.setOnItemClickListener(CallbackDispatcher(this, 1))
    }

    fun selectCategory(id: String) {
        val selectTarget = id
        // Calling again with the last id returns here without walking the cells.
        if (selectTarget == selectedCategoryId) {
            return
        }
        selectedCategoryId = id
        try {
            (0 until itemAdapter.itemCount).mapNotNull {
                itemAdapter.getItem(it) as? CouponCategoryItem
            }.forEach {
                val category = it.category
                val selected = category.id == selectTarget
                // Only cells whose flag changes are refreshed. For example, moving from one id to
                // another notifies the previously selected cell and the newly selected one.
                if (category.selected != selected) {
                    category.selected = selected
                    // Tell the parent observer that this item changed.
                    it.notifyChanged()
                }
            }
        } catch (e: Throwable) {
            // Any error during the walk is logged and swallowed, and cells not yet reached are
            // left unchanged.
            Timber.e(e)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
