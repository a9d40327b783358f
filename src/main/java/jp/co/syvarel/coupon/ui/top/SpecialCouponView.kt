/*
 * Shows special coupons in a pager with a tab indicator. Assigning coupons submits the list to a
 * ListAdapter, which diffs items by key and binds each detail into an item layout, and taps reach
 * clickCoupon through CouponClick. The mediator that links the tabs to the pager is created on
 * attach and detached on detach.
 */
package jp.co.syvarel.coupon.ui.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayoutMediator

import app.coupon5.Coupon.CouponDetail

import couponlist.SpecialDpo

import app.databinding3.AbstractCouponBrandBinding
import app.databinding3.TabPagerBinding

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener

class SpecialCouponView: ConstraintLayout {

    private val binding: TabPagerBinding
    private val adapter: CouponAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator

    var coupons: List<SpecialDpo> = emptyList()
        set(value) {
            field = value
            adapter.submitList(value)
            // INVISIBLE rather than GONE keeps the tab row's space when there are zero or one
            // coupons.
            binding.tabLayout.visibility = if (value.size > 1) View.VISIBLE else View.INVISIBLE
        }
    var clickCoupon: (CouponDetail) -> Unit = IgnoreCouponClick.instance

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The binding and adapter are created here, before any coupons assignment, because the setter
     * uses both.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding = TabPagerBinding.inflate(inflater, this, true)
        adapter = CouponAdapter()
        binding.viewPager.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tabLayoutMediator = with(binding) {
            // The empty configure callback leaves tab text and icons unset, giving plain indicator
            // tabs.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }
        }
        tabLayoutMediator.attach()
    }

    override fun onDetachedFromWindow() {
        // Detach only follows an attach, so the lateinit mediator is already initialised here.
        tabLayoutMediator.detach()
        super.onDetachedFromWindow()
    }

    private inner class CouponAdapter : ListAdapter<SpecialDpo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SpecialDpo>() {
        override fun areContentsTheSame(oldItem: SpecialDpo, newItem: SpecialDpo): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SpecialDpo, newItem: SpecialDpo): Boolean {
            // Items match when their keys match; contents are compared with equals, so any changed
            // field rebinds that page.
            return oldItem.key == newItem.key
        }
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CouponViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = getItem(position)
            holder as CouponViewHolder
            holder.binding.run {
                // Holders are reused: the model is marked changed and set to this coupon, and the
                // previous brand is reset.
                clearCouponModel()
                mCouponModel = coupon.detail
                setBrand(null)
                // A new CouponClick per bind captures this position's coupon, so a tap reports the
                // detail now shown.
                touchFeedbackContainer.setClickListener(CouponClick(this@SpecialCouponView, coupon))
                executePendingBindings()
            }
        }
    }

    private inner class CouponViewHolder(parent: ViewGroup)
        : BindingViewHolder<AbstractCouponBrandBinding>(R.layout.item_coupon_special, parent)

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
