/*
 * Binds one brand coupon row of the home list to item_coupon_brand, forwarding each button's click
 * to the matching callback on HomeListItem.BrandCoupon. The label, condition, expiry and
 * product-limit texts come from the item's CouponDpo. The private extension properties at the end
 * give the bind code its own names for coupon-model fields and binding views, so changing what a
 * text shows means changing those getters. Both ellipsizing texts get a one-shot layout listener
 * that drops the end ellipsis once layout shows the text fits.
 */
package coupon.top.banner

import android.text.TextUtils
import android.view.View
import androidx.annotation.NonNull
import androidx.core.view.isVisible
import app.databinding3.CouponItemBinding2 as CouponItemBinding
import app.coupon3.CouponItem
import app.coupon5.Coupon
import couponlist.CouponDpo
import com.xwray.groupie.databinding.BindableItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener

data class BrandCouponItem(
    val item: HomeListItem.BrandCoupon
) : BindableItem<CouponItemBinding>() {

    override fun bind(@NonNull binding: CouponItemBinding, position: Int) {
        binding as CouponItemBinding
        binding.setViewModel(item.dpo)
        with(item.dpo) {
            val resId = couponItem.labelResId
            // A null labelResId leaves the count text empty instead of reading a resource.
            val countText = if (resId != null) {
                binding.root.context.getString(resId) ?: ""
            } else {
                ""
            }
            binding.countText.text = countText
            // When isAloneUse is false, the not-alone-use string and a space are put before the
            // condition. A null coupon counts as alone-use and gives an empty condition, so the
            // name is then empty.
            val nameText = couponItem.run {
                (if (!coupon.isAloneUse) {
                    binding.root.context.getString(R.string.coupon_not_alone_use) + " "
                } else "") + coupon.conditionText
            }
            with(binding.nameText) {
                text = nameText
            }
            binding.card.setClickListener {
                // Inside with(item.dpo), this is the CouponDpo, so the qualified label is needed
                // to reach the item's callbacks. Only the order button passes the CouponItem
                // instead of the whole dpo.
                this@BrandCouponItem.item.onClickCoupon(this)
            }
            binding.useCouponButton.setClickListener {
                this@BrandCouponItem.item.onClickUseButton(this)
            }
            binding.orderButton.setClickListener {
                this@BrandCouponItem.item.onClickOrderButton(this.couponItem)
            }
            binding.useCouponOrderButton.setClickListener {
                this@BrandCouponItem.item.onClickCouponOrderButton(this)
            }
            binding.signUpButton.setClickListener {
                this@BrandCouponItem.item.onClickSignUpButton()
            }
            binding.useTablePaymentButton.setClickListener {
                this@BrandCouponItem.item.onClickUseTablePaymentButton(this)
            }

            // The end ellipsis is set first, and each listener removes itself after the next
            // layout, clearing ellipsize only if the last line was not cut. Every bind adds a
            // fresh listener.
            binding.timeText.ellipsize = TextUtils.TruncateAt.END
            binding.timeText.addOnLayoutChangeListener(
                SingleLineEllipsizeListener(binding.timeText)
            )
            with(binding.nameText) {
                ellipsize = TextUtils.TruncateAt.END
                addOnLayoutChangeListener(EndEllipsizeListener(this))
            }
            // Example: availableDays 3 gives the available-days string filled with 3, while null,
            // 0 or a negative value gives the only-once string. The badge shows only when the
            // coupon item is both enabled and pinned.
            val availableDays = couponItem.coupon.availableDays
            val visible = couponItem.enabled && couponItem.pinned
            binding.expiryText.apply {
                this.visibility = if (visible) View.VISIBLE else View.GONE
                text = if (availableDays != null && availableDays > 0) {
                    binding.root.context.getString(
                        R.string.coupon_onetime_badge_available_days, availableDays
                    )
                } else {
                    binding.root.context.getString(R.string.coupon_onetime_badge_only_once)
                }
            }
            val maxProductCount = couponItem.coupon.maxProductCount

            with(binding.priceText) {
                // The product-limit badge needs a positive maxProductCount and the same
                // enabled-and-pinned pair. For example, 0 hides it whatever the flags are, and its
                // text is then left as it was.
                if (maxProductCount != null && maxProductCount > 0) {
                    this.visibility = if (couponItem.enabled && couponItem.pinned) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    text = binding.root.context.getString(
                        R.string.coupon_onetime_badge_max_product, maxProductCount
                    )
                } else {
                    this.visibility = View.GONE
                }
            }
            // isVisible here is the dpo's owned flag read through the private getter, not
            // View.isVisible.
            binding.footerView.root.isVisible = isVisible
        }
    }

    /**
     * The id comes from the coupon code's hash, so two rows with equal codes share an id.
     */
    override fun getId(): Long = item.dpo.couponItem.code.hashCode().toLong()

    override fun getLayout(): Int = R.layout.item_coupon_brand
}

// The names this item reads, on the joined coupon model and the item_coupon_brand binding.
private val CouponDpo.couponItem: CouponItem get() = item
private val CouponDpo.isVisible: Boolean get() = owned
private val CouponItem.enabled: Boolean get() = isEnabled
private val CouponItem.pinned: Boolean get() = isPinned
/**
 * A null coupon reads as alone-use, with an empty condition and no days or product limit.
 */
private val Coupon?.isAloneUse: Boolean get() = this?.isEnabled ?: true
private val Coupon?.conditionText: String get() = this?.subtitle ?: ""
private val Coupon?.availableDays: Int? get() = this?.priority
private val Coupon?.maxProductCount: Int? get() = this?.issueLimit
/**
 * These aliases map the bind code's button names onto the binding's generic views, so a layout
 * change must keep them in step.
 */
private val CouponItemBinding.card get() = cardView
private val CouponItemBinding.useCouponButton get() = primaryButton
private val CouponItemBinding.signUpButton get() = secondaryButton
private val CouponItemBinding.orderButton get() = cancelButton
private val CouponItemBinding.useTablePaymentButton get() = confirmButton
private val CouponItemBinding.useCouponOrderButton get() = actionButton
