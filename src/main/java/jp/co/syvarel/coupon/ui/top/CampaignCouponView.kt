/*
 * Shows campaigns in a ViewPager2 whose pages are data-bound campaign cards supplied by a
 * ListAdapter that diffs by id. Assigning campaigns submits the list, and each bind attaches a
 * click handler built from this view and that campaign. In init, the pager is given the adapter
 * and a composite transformer that offsets and then scales pages so neighbours show beside the
 * current one.
 */
package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import app.coupon2.OffsetPageTransformer
import app.coupon2.ScalePageTransformer
import app.databinding3.CampaignBinding
import app.databinding3.ViewPagerBaseBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.model.api.Campaign

internal class CampaignCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private inner class CampaignViewHolder(parent: ViewGroup) :
        BindingViewHolder<CampaignBinding>(R.layout.item_coupon_campaign, parent)

    private inner class CampaignAdapter : ListAdapter<Campaign, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Campaign>() {
            /**
             * Identity by id lets an edited campaign animate in place instead of being removed and
             * re-added.
             */
            override fun areItemsTheSame(oldItem: Campaign, newItem: Campaign): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Campaign, newItem: Campaign): Boolean =
                oldItem == newItem
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CampaignViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val campaign = getItem(position)
            holder as CampaignViewHolder
            holder.binding.also {
                it.campaign = campaign
                // Rebuilt on each bind, so a recycled holder always carries the campaign it
                // currently shows.
                holder.itemView.setClickListener(CampaignClick(this@CampaignCouponView, campaign))
                it.executePendingBindings()
            }
        }
    }

    private val binding: ViewPagerBaseBinding =
        ViewPagerBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = CampaignAdapter()

    init {
        val viewPager = binding.pager
        viewPager.adapter = adapter
        // Keeps up to 3 pages on each side laid out, so the offset and scale transforms also apply
        // to the neighbours shown at the edges.
        viewPager.offscreenPageLimit = 3

        // ページ切り替えアニメーション
        val transformer = CompositePageTransformer()
        // Both offsets are 31 dp converted to pixels by screen density; at density 3.0 each
        // becomes 93 px.
        transformer.addTransformer(
            OffsetPageTransformer(
                31 * resources.displayMetrics.density,
                31 * resources.displayMetrics.density
            )
        )
        // Added after the offset, so within the composite the scale runs after the offset on each
        // page.
        transformer.addTransformer(ScalePageTransformer())

        viewPager.setPageTransformer(transformer)
    }


    var campaigns: List<Campaign> = emptyList()
        set(value) {
            field = value
            adapter.submitList(value)
        }

    var clickCampaign: (Campaign) -> Unit = { }

}
