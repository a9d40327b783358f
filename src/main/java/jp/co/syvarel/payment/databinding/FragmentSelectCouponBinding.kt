/*
 * Binds the coupon-selection layout: a button and a RecyclerView of coupons inside a LinearLayout
 * root. The companion inflates, attaches if asked and then binds. bind throws if change_button or
 * coupon_list is missing.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_select_coupon (the payment screens use view binding, not data binding).
 */
class FragmentSelectCouponBinding(
    private val rootView: LinearLayout,
    @JvmField val changeButton: Button,
    @JvmField val couponList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Equivalent to inflate(inflater, null, false): there is no parent for layout params and
         * nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSelectCouponBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectCouponBinding {
            val root = inflater.inflate(R.layout.fragment_select_coupon, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind runs after any attach, but its lookups still search only within root, not the
            // rest of parent.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSelectCouponBinding {
            return FragmentSelectCouponBinding(
                rootView as LinearLayout,
                req(rootView, R.id.change_button),
                req(rootView, R.id.coupon_list),
            )
        }

        /**
         * This helper checks only that the view is absent; a found view of another type is not
         * checked.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
