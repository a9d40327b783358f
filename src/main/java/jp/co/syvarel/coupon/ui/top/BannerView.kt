/*
 * Shows banners in a horizontal DiscreteScrollView carousel, with two arrow views, cardFirst and
 * cardSecond, that step the carousel one position back or forward. Assigning banners hands the
 * list to a ListAdapter, which diffs it by id and binds each banner into a data-bound card. Arrow
 * visibility is set by alpha from two places: every bind resets it, then the item-changed listener
 * sets it from the centred position. The binding and the adapter are property initializers
 * declared above init, so both exist before init wires them together.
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
import app.databinding3.CouponTopBannerBinding
import app.databinding3.DiscreteCardBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.model.api.CouponTopBanner
import com.yarolegovich.discretescrollview.DiscreteScrollView

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle){

    private inner class BannerViewHolder(parent: ViewGroup) :
        BindingViewHolder<CouponTopBannerBinding>(R.layout.item_banner, parent)

    private inner class BannerAdapter : ListAdapter<CouponTopBanner, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<CouponTopBanner>() {
            override fun areItemsTheSame(oldItem: CouponTopBanner, newItem: CouponTopBanner): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CouponTopBanner, newItem: CouponTopBanner): Boolean =
                oldItem == newItem
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BannerViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val banner = getItem(position)
            holder as BannerViewHolder
            holder.binding.also {
                it.banner = banner
                // A new click handler is built on every bind from this view and the banner being
                // bound, so a recycled holder never keeps a stale banner.
                holder.itemView.setClickListener(BannerClick(this@BannerView, banner))
                it.executePendingBindings()
            }

            // Each bind hides the start arrow and shows the end arrow only when there is more than
            // one banner. The item-changed listener at the end of init then sets them from the
            // centred banner's position.
            binding.cardFirst.animate()
                .alpha(0f)
                .start()
            binding.cardSecond.animate()
                .alpha(if (bannerAdapter.itemCount > 1) 1f else 0f)
                .start()
        }
    }

    private companion object {
        const val INITIAL_INDEX = 0
    }

    private val binding: DiscreteCardBinding =
        DiscreteCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val bannerAdapter = BannerAdapter()

    init {
        val scrollView = binding.scrollView
        scrollView.adapter = bannerAdapter
        scrollView.setItemTransitionTimeMillis(100)
        scrollView.setSlideOnFlingThreshold(1)
        scrollView.setOffscreenItems(2)
        val transformerBuilder = CouponPageTransformer.Builder()
        val pageTransform = transformerBuilder.transformer.apply {
            minScale = 0.7f
            minAlpha = 1f
            maxAlpha = 1f
            pageMargin = 1f
            // Ties the scale range to the span from minScale up to the builder's maxScale, so
            // changing 0.7 in one place but not the other would skew the shrink of side cards.
            scaleRange = transformerBuilder.maxScale - 0.7f
        }
        scrollView.setItemTransformer(pageTransform)

        fun moveToFirst() {
            // 前に進む
            if (scrollView.currentItem > INITIAL_INDEX) {
                // Only moves when there is an earlier item; at position 0 a tap on the start arrow
                // does nothing.
                scrollView.smoothScrollToPosition(scrollView.currentItem - 1)
            }
        }
        fun moveToLast() {
            // 次に進む
            if (scrollView.currentItem < bannerAdapter.itemCount - 1) {
                // Bounded by the last index: with 3 banners at position 2, the check 2 < 2 fails
                // and no scroll starts.
                scrollView.smoothScrollToPosition(scrollView.currentItem + 1)
            }
        }

        binding.cardFirst.setClickListener { moveToFirst() }
        binding.cardSecond.setClickListener { moveToLast() }

        // Fades each arrow by position: with 3 banners, position 0 gives start 0 and end 1,
        // position 1 gives both 1, and position 2 gives start 1 and end 0.
        scrollView.addOnItemChangedListener(DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { holder: RecyclerView.ViewHolder?, adapterPosition: Int ->
            binding.cardFirst.animate()
                .alpha(if (adapterPosition > INITIAL_INDEX) 1f else 0f)
                .start()
            binding.cardSecond.animate()
                .alpha(if (adapterPosition < bannerAdapter.itemCount - 1) 1f else 0f)
                .start()
        })
    }

    var banners: List<CouponTopBanner> = emptyList()
        set(value) {
            field = value
            // The stored field and the adapter's list are set together; ListAdapter then matches
            // items by id and redraws only those whose equals result changed.
            bannerAdapter.submitList(value)
        }

    var clickBanner: (CouponTopBanner) -> Unit = { }
}
