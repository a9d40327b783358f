/*
 * Inflates or wraps the item_coupon_list layout and hands out typed references to its
 * ConstraintLayout root and five children: a nested container, three texts and a CheckBox. Both
 * inflate overloads end in bind, which looks up each required child by id once, so callers hold
 * plain fields instead of repeating findViewById calls.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/item_coupon_list (the payment screens use view binding, not data binding).
 */
class ItemCouponListBinding(
    private val rootView: ConstraintLayout,
    @JvmField val couponContent: ConstraintLayout,
    @JvmField val couponExpireDate: TextView,
    @JvmField val couponLimit: TextView,
    @JvmField val couponTitle: TextView,
    @JvmField val radio: CheckBox,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemCouponListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCouponListBinding {
            // The layout is always inflated with attach false, so the parent only supplies layout
            // params; attaching, if asked for, is done by hand on the next line.
            val root = inflater.inflate(R.layout.item_coupon_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemCouponListBinding {
            return ItemCouponListBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.coupon_content),
                req(rootView, R.id.coupon_expire_date),
                req(rootView, R.id.coupon_limit),
                req(rootView, R.id.coupon_title),
                req(rootView, R.id.radio),
            )
        }

        /**
         * Throws NullPointerException naming the resource when no child under rootView carries the
         * id; a child of another class instead fails with ClassCastException where bind hands it
         * to the constructor.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
