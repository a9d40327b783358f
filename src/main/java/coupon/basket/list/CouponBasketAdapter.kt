/*
 * Displays one brand's basket as a RecyclerView list. The caller submits CouponBasketItem rows:
 * coupon rows plus fixed text rows. Each row class maps to a view-type number, onCreateViewHolder
 * turns that number into a binding-backed holder, and onBindViewHolder fills the holder from the
 * item and from the adapter's mutable fields. brandCode, showCheckoutText and checkoutEnabled are
 * read at bind time, so a change shows only on rows bound afterwards. The click lambdas default to
 * no-ops until the owner assigns them.
 */
package coupon.basket.list

import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.coupon3.BasketCoupon
import app.databinding3.BooleanTextBaseBinding
import app.databinding3.CouponContentBinding
import app.databinding3.CouponStatusBinding
import app.databinding3.SimpleItemBindingBase
import app.databinding3.TextViewBaseBinding
import app.util2.setScreenBrightness
import couponlist.Coupon
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.app.gusto.R

class CouponBasketAdapter(
    private val brandName: String?,
    private val brandCode: String?,
    private val showCheckoutText: Boolean
) : ListAdapter<CouponBasketAdapter.CouponBasketItem, BindingViewHolder<*>>(DiffItemCallback()) {

    var checkoutTextCount: Int = 0
    var tailTextCount: Int = 0
    @JvmField
    var brandCount: Int = 0
    @JvmField
    var couponCount: Int = 0
    var coupons: List<Coupon>? = null
    var checkoutEnabled: Boolean = false
    var onCouponClick: (BasketCoupon) -> Unit = {}
    var onUseAtCashRegisterClick: () -> Unit = {}
    @JvmField
    var onCheckoutClick: () -> Unit = {}

    /**
     * key is the row identity used for diffing: a coupon row takes its basket id and each
     * singleton takes a fixed string, so two coupon rows with the same basket id count as the same
     * row.
     */
    sealed class CouponBasketItem(val key: String) {

        data class Coupon(val coupon: couponlist.Coupon) : CouponBasketItem(coupon.basket.id)
        object CheckoutTextItem : CouponBasketItem("checkout_text")
        object TailTextItem : CouponBasketItem("tail_text")
        object EmptyItem: CouponBasketItem("empty")
        object UseAtCashRegisterTextItem: CouponBasketItem("use_at_cash_register_text")

        /**
         * Items of different kinds are never equal, for example EmptyItem against TailTextItem
         * gives false; two coupon rows are equal only when their wrapped coupons are equal.
         */
        override fun equals(other: Any?): Boolean {
            return ((other is Coupon && this is Coupon) && (other.coupon == this.coupon)) ||
                ((other is CheckoutTextItem && this is CheckoutTextItem)) ||
                (other is EmptyItem && this is EmptyItem) ||
                ((other is TailTextItem && this is TailTextItem)) ||
                (other is UseAtCashRegisterTextItem && this is UseAtCashRegisterTextItem)
        }
    }

    /**
     * ListAdapter hands this callback to its differ, which compares each submitted list with the
     * previous one so that only changed rows are rebound.
     */
    private class DiffItemCallback : DiffUtil.ItemCallback<CouponBasketItem>() {

        /**
         * Rows match by key; contents match by equals: the same singleton type, or Coupon rows wrapping equal coupons.
         */
        override fun areItemsTheSame(oldItem: CouponBasketItem, newItem: CouponBasketItem): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: CouponBasketItem, newItem: CouponBasketItem): Boolean = oldItem == newItem
    }

    /**
     * Each kind maps to a view type: EmptyItem 0, Coupon 1, TailTextItem 2, CheckoutTextItem 3,
     * UseAtCashRegisterTextItem 4. onCreateViewHolder and UseAtCashRegisterViewHolder.viewType
     * must use the same numbers, and any other subclass falls through to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
        is CouponBasketItem.CheckoutTextItem -> 3
            is CouponBasketItem.TailTextItem -> 2
            is CouponBasketItem.EmptyItem -> 0
            is CouponBasketItem.UseAtCashRegisterTextItem -> 4
            else -> 1
        }
    }

    /**
     * Dispatch is by holder class, not by item. TailTextViewHolder has no branch, so its layout is
     * shown exactly as inflated.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (holder) {
            is CouponViewHolder -> {
                val item = getItem(position)
                // A coupon holder can receive a non-coupon item only through the else branch of
                // getItemViewType; this check skips binding in that case.
                if (item is CouponBasketItem.Coupon) {
                    val coupon = item.coupon
                    holder.binding.apply {
                        setTitle(brandCode)
                        setViewModel(coupon)
                        iconImage.setOnClickListener { onCouponClick(coupon.basket) }
                        val basket = coupon.basket
                        // A null management flag counts as false, so the code badge shows only for
                        // a coupon that is both one-time and managed.
                        val isUsedManagement = basket.isUsedManagement ?: false
                        val isOnetime = basket.isOnetime

                        codeText.isVisible = isOnetime && isUsedManagement
                        holder.itemView.let {
                            codeText.text = it.context.run {
                                // The badge text is set even when the badge is hidden. With
                                // nextAvailableDays 3 it shows the available-days string with 3;
                                // null, 0 or a negative value gives the only-once string.
                                val nextAvailableDays = basket.nextAvailableDays
                                if (nextAvailableDays != null && nextAvailableDays > 0) {
                                    getString(R.string.coupon_onetime_badge_available_days, nextAvailableDays)
                                } else {
                                    getString(R.string.coupon_onetime_badge_only_once)
                                }
                            }

                            // With maxProduct 5 the name badge shows the max-product string with
                            // 5, and it is visible only for a one-time managed coupon. A null or 0
                            // value hides it.
                            basket.maxProduct
                                ?.takeIf { it > 0 }
                                ?.let { maxProduct ->
                                    nameText.isVisible = isOnetime && isUsedManagement
                                    nameText.text = it.context.getString(R.string.coupon_onetime_badge_max_product, maxProduct)
                                }
                                ?: run {
                                    nameText.isVisible = false
                                }
                        }

                        // A null price counts as not blank. The notice is hidden when checkout is
                        // off, or when the coupon is not one-time and has a price. For example, a
                        // one-time coupon with checkout on shows the notice.
                        val isBlankText = basket.afterPriceWithTax?.isBlank() ?: false
                        val isGoneNoticeText = (!isOnetime && !isBlankText) || !checkoutEnabled
                        noticeText.isGone = isGoneNoticeText
                        dateText.isVisible = isOnetime || isBlankText
                        dateText.text = holder.itemView.context.getString(R.string.coupon_onetime_handy_code, basket.displayNumber)
                    }

                    holder.itemView.apply {
                        context.takeIf { it is CouponBasketActivity }
                            ?.let {
                                holder.binding.run {
                                    setFavorite(checkoutEnabled)
                                }
                            }
                    }

                    (holder.itemView.context as? CouponBasketActivity)
                        ?.let { activity ->
                            holder.binding.run {
                                // Posting defers the runnable until after the current bind, when
                                // infoLayout is attached.
                                infoLayout.post(DateRefreshRunnable(this@CouponBasketAdapter, this, 0))
                                arrowImage.run {
                                    // The posted call runs after this bind returns, so the icon is
                                    // redrawn with the values set above.
                                    post { iconImage.invalidate() }
                                    // Toggles between full brightness and the system default
                                    setClickListener {
                                        // Only an exact 1f switches back; any other value,
                                        // including a partial override, switches to full
                                        // brightness.
                                        activity.setScreenBrightness(if (activity.window.attributes.screenBrightness == 1f) -1f else 1f)
                                    }
                                } // arrowImage
                            }
                        }
                }
            }
            is CheckoutTextViewHolder -> {
                holder.binding.apply {
                    // secondFlag comes from the constructor and stays fixed, while firstFlag
                    // follows checkoutEnabled at each bind.
                    secondFlag = showCheckoutText
                    firstFlag = checkoutEnabled
                }
            }
            is BrandEmptyViewHolder -> {
                // refreshState runs only when a brand name was given; the name itself is not
                // passed to the binding.
                brandName?.let { holder.binding.refreshState() }
            }
            is UseAtCashRegisterViewHolder -> {
                holder.binding.apply {
                    status = checkoutEnabled
                    statusText.run {
                        // The underline bit is OR-ed into the existing flags, so rebinding the
                        // same view changes nothing further.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener { onUseAtCashRegisterClick() }
                    }
                }
            }
        }
    }

    /**
     * This reverses getItemViewType; an unknown number yields a coupon holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            0 -> BrandEmptyViewHolder(parent)
            3 -> CheckoutTextViewHolder(parent)
            2 -> TailTextViewHolder(parent)
            4 -> UseAtCashRegisterViewHolder(parent)
            else -> CouponViewHolder(parent)
        }
    }

    inner class CouponViewHolder(parent: ViewGroup) :
            BindingViewHolder<CouponContentBinding>(R.layout.item_coupon_basket, parent)

    inner class CheckoutTextViewHolder(parent: ViewGroup) :
            BindingViewHolder<BooleanTextBaseBinding>(R.layout.item_coupon_basket_checkout_text, parent)

    inner class TailTextViewHolder(parent: ViewGroup) :
            BindingViewHolder<SimpleItemBindingBase>(R.layout.item_coupon_basket_text, parent)

    inner class BrandEmptyViewHolder(parent: ViewGroup) :
            BindingViewHolder<TextViewBaseBinding>(R.layout.item_coupon_basket_brand_empty, parent)

    /**
     * This holder is nested rather than inner, so its viewType constant can be read without an
     * adapter instance.
     */
    class UseAtCashRegisterViewHolder(parent: ViewGroup) :
            BindingViewHolder<CouponStatusBinding>(R.layout.item_coupon_basket_use_at_cash_register_text, parent) {
        companion object {
            /** This row's view type (getItemViewType), as the click dispatcher reads it. */
            const val viewType = 4
        }
    }
}
