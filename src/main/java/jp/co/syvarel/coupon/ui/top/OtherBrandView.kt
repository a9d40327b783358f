/*
 * Shows brands as data-bound cards in a two-column grid, fed by a ListAdapter that diffs by id.
 * Assigning brands submits the list; each bind sets the brand on its card and attaches a click
 * handler to the card view built from this view and that brand.
 */
package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BrandCardBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.model.api.Brand

class OtherBrandView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, style: Int = 0) :
    RecyclerView(context, attrs, style) {

    inner class BrandViewHolder(parent: ViewGroup) :
        BindingViewHolder<BrandCardBinding>(R.layout.item_other_brand, parent)

    inner class BrandAdapter : ListAdapter<Brand, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Brand>() {
            /**
             * Brands with the same id count as the same row, and equals then decides whether that
             * row is rebound.
             */
            override fun areItemsTheSame(oldItem: Brand, newItem: Brand): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Brand, newItem: Brand): Boolean = oldItem == newItem
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BrandViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val brand = getItem(position)
            holder as BrandViewHolder
            holder.binding.also {
                it.setBrand(brand)
                // The handler goes on cardView, not on the whole item view, so only taps on the
                // card itself reach it; it is rebuilt on each bind to follow recycling.
                it.cardView.setClickListener(BrandClick(this@OtherBrandView, brand))
                it.executePendingBindings()
            }
        }
    }

    private val brandAdapter = BrandAdapter()

    init {
        adapter = brandAdapter
        // A plain two-column grid with no span lookup, so every brand takes exactly one column.
        layoutManager = GridLayoutManager(context, 2)
    }

    var brands: List<Brand> = emptyList()
        set(value) {
            field = value
            // The field and the adapter's list are updated together; ListAdapter then applies only
            // the differences from the previous list.
            brandAdapter.submitList(value)
        }

    var clickBrand: (Brand) -> Unit = { }
}
