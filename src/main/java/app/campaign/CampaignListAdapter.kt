/*
 * Shows campaigns in a RecyclerView list. Updates are diffed by item id and then by full equality,
 * so only changed rows rebind. Each bound card passes taps to onItemClick with the item it was
 * bound to.
 */
package app.campaign

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.campaign2.CampaignDpo
import app.databinding.ItemCampaignBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener

class CampaignListAdapter : ListAdapter<CampaignDpo, CampaignListAdapter.CampaignViewHolder>(
    object : DiffUtil.ItemCallback<CampaignDpo>() {
        override fun areItemsTheSame(oldItem: CampaignDpo, newItem: CampaignDpo): Boolean {
            // A matching id means the same row, so an edited campaign shows as a change rather
            // than a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CampaignDpo, newItem: CampaignDpo): Boolean {
            return oldItem == newItem
        }
    }
) {

    // Does nothing by default. The click lambda reads this property at tap time, so reassigning it
    // later still applies to rows that are already bound.
    var onItemClick: (CampaignDpo) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        return CampaignViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        holder.binding.cardView.setClickListener { onItemClick(item) }
    }

    inner class CampaignViewHolder(parent: ViewGroup) :  BindingViewHolder<ItemCampaignBinding>(
        R.layout.item_campaign,
        parent
    )
}
