/*
 * Shows InformationDpo items in a RecyclerView through data-bound card holders. Each bind attaches
 * a debounced click that forwards the item to onItemClick. Submitted lists are compared by
 * DiffUtil using DIFF_CALLBACK.
 */
package account.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.NewsItemBinding
import account.information.InformationDpo
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setDebouncedClickListener as setClickAction

/**
通知リストのAdapter
 */
class InfoListAdapter :
    ListAdapter<InformationDpo, InfoListAdapter.InfoItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Defaults to a no-op, so clicks before assignment do nothing. It is read at click time, so
     * reassigning it also affects rows already bound.
     */
    var onItemClick: (InformationDpo) -> Unit = {}

    inner class InfoItemViewHolder(parent: ViewGroup) :
        BindingViewHolder<NewsItemBinding>(R.layout.item_info, parent) {

    }

    override fun onBindViewHolder(holder: InfoItemViewHolder, position: Int) {
        val dpo = getItem(position)

        holder.binding.apply {

            //モデルの取り付け
            item = dpo

            // A new listener is made on each bind, holding the item at this position, so a
            // recycled holder never fires for an earlier item.
            cardView.setClickAction(ItemClickListener(this@InfoListAdapter, dpo))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): InfoItemViewHolder {
        return InfoItemViewHolder(parent)
    }

    companion object {
        /**
         * Rows match only when equals holds for the items; contents are then compared by brandName
         * alone.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InformationDpo>() {
            override fun areItemsTheSame(oldItem: InformationDpo, newItem: InformationDpo) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: InformationDpo, newItem: InformationDpo) =
                oldItem.brandName == newItem.brandName
        }
    }
}
