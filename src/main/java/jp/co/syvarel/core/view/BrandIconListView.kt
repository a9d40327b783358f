/*
 * Shows a horizontal row of brand icons, with start and end arrows that fade as the row scrolls.
 * Setting brands feeds the inner ListAdapter: DiffUtil matches rows by id and rebinds those whose
 * contents differ. A tap on a row's card calls clickBrand. The lambda is read at tap time, so
 * reassigning it also applies to rows already bound. The arrow listener is added on attach and
 * removed on detach, so repeated attach cycles do not stack listeners.
 */
package jp.co.syvarel.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ArrowListBinding
import app.ui.binding2.BrandBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Brand

class BrandIconListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val adapter = BrandAdapter()
    /**
     * Passing attachToRoot true adds the inflated layout as a child of this view.
     */
    private val binding: ArrowListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_brand_icon_list, this, true)

    var horizontalPaddingDp = 0
        set(value) {
            field = value
            // Converts dp to pixels by display density and truncates, so 16 dp at density 2.75
            // gives 44 px. Padding is applied only to the left and right.
            val padding = (resources.displayMetrics.density * value).toInt()
            binding.list.setPadding(padding, 0, padding, 0)
            // Returns to the first item so the new start padding is visible.
            binding.list.scrollToPosition(0)
        }

    var brands: List<Brand>? = emptyList()
        set(value) {
            field = value
            // A null list is submitted as empty, which clears the row, while the field itself
            // still holds null.
            adapter.submitList(value ?: emptyList())
        }

    var clickBrand: (Brand) -> Unit = {}

    init {
        // With clipping off, items scroll through the side padding instead of being cut at it.
        binding.list.clipToPadding = false
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Horizontal drags of this list do not dispatch nested scroll events to parents, such as a
        // hide-on-scroll behavior.
        binding.list.isNestedScrollingEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeHorizontalScrollOffset()
                // maxOffset is the scrollable distance. For a range of 1200 px in a 400 px wide
                // list it is 800, and the end arrow stays shown while the offset is under 800.
                val maxOffset = recyclerView.computeHorizontalScrollRange() - recyclerView.width

                val atStart = offset == 0
                val beforeEnd = offset < maxOffset

                binding.startArrow.animate().alpha(if (atStart) 0f else 1f).start()
                binding.endArrow.animate().alpha(if (beforeEnd) 1f else 0f).start()
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Removes every scroll listener on the list, not only the one added on attach.
        binding.list.clearOnScrollListeners()
        super.onDetachedFromWindow()
    }

    inner class BrandAdapter :
        ListAdapter<Brand, BrandAdapter.BrandViewHolder>(object : DiffUtil.ItemCallback<Brand>() {
            /**
             * areContentsTheSame compares whole items, while areItemsTheSame compares only ids.
             */
            override fun areContentsTheSame(oldItem: Brand, newItem: Brand): Boolean {
                // Relies on Brand's equals. A row whose id matches but whose contents differ is
                // rebound instead of being replaced.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Brand, newItem: Brand): Boolean {
                return oldItem.id == newItem.id
            }
        }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
            return BrandViewHolder(parent)
        }

        override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
            val item: Brand = getItem(position)
            holder.bind(item)
        }

        inner class BrandViewHolder(parent: ViewGroup) : BindingViewHolder<BrandBinding>(R.layout.item_brand_icon, parent) {

            fun bind(brand: Brand) {
                binding.setBrand(brand)
                // Each bind replaces the card's listener, so a recycled holder reports only its
                // current brand.
                binding.card.setDebouncedClickListener { this@BrandIconListView.clickBrand.invoke(brand) }
            }
        }
    }
}
