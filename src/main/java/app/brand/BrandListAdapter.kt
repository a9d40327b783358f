/*
 * Shows brands in a RecyclerView, rendering any item whose brandId is "_title" as a heading row
 * and every other item as a selectable brand row. getItemViewType picks the type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the current
 * list, which is diffed with BrandDiffCallback.
 */
package app.brand

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.BrandItemBinding
import app.ui.binding3.ToggleItemBinding
import brand.BrandDpo
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder

class BrandListAdapter(
    fetchCardsLambda: (BrandDpo, Int) -> Unit
) : ListAdapter<BrandDpo, RecyclerView.ViewHolder>(BrandDiffCallback()) {

    /**
     * Read only when a heading row is bound, so a change shows on screen only after that row is
     * rebound.
     */
    var isSelectionEnabled: Boolean = false
    val onBrandChecked = fetchCardsLambda


    // brandId が "_title" の項目は見出し (0)、それ以外はブランド (1)
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.brandId != "_title") 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is BrandTitleViewHolder) {
            holder.binding.setSelected(isSelectionEnabled)

        }
        else if (holder is BrandItemViewHolder) {
            holder.binding.item = item
            // Each bind replaces the click listener, passing this adapter, the item and its
            // position at bind time.
            holder.itemView.setOnClickListener(
                BrandClickListener(this, item, position)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                BrandTitleViewHolder(parent)
            }
            else -> {
                BrandItemViewHolder(parent)
            }
        }
    }

    inner class BrandTitleViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<ToggleItemBinding>(R.layout.item_brand_title, parent)

    inner class BrandItemViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<BrandItemBinding>(R.layout.item_brand_select, parent)
}
