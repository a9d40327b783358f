/*
 * Binds the order amount breakdown, a LinearLayout holding text views for the order amount,
 * service price, used coupon, used points, granted points and total, together with the
 * LinearLayout areas around them. bind resolves all fifteen children by ID before the binding is
 * built, so a layout missing any one of them fails at bind time instead of when a field is first
 * used.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/amount (the payment screens use view binding, not data binding).
 */
class AmountBinding(
    private val rootView: LinearLayout,
    @JvmField val gainedPoints: TextView,
    @JvmField val grantPointArea: LinearLayout,
    @JvmField val grantPointLabel: TextView,
    @JvmField val grantSkPointArea: LinearLayout,
    @JvmField val grantSkPoints: TextView,
    @JvmField val orderAmount: TextView,
    @JvmField val orderAmountArea: LinearLayout,
    @JvmField val servicePrice: TextView,
    @JvmField val servicePriceArea: LinearLayout,
    @JvmField val totalAmount: TextView,
    @JvmField val usedCoupon: TextView,
    @JvmField val usedCouponArea: LinearLayout,
    @JvmField val usedPointArea: LinearLayout,
    @JvmField val usedPointLabel: TextView,
    @JvmField val usedPointValue: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AmountBinding = inflate(inflater, null, false)

        /**
         * Inflates with the parent only for layout params, then attaches the root if
         * attachToParent is true and the parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AmountBinding {
            val root = inflater.inflate(R.layout.amount, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AmountBinding {
            // The arguments follow the constructor's order, so each ID must match the view type of
            // the field it fills; a mismatch fails with ClassCastException when that argument is
            // cast.
            return AmountBinding(
                rootView as LinearLayout,
                req(rootView, R.id.gained_points),
                req(rootView, R.id.grant_point_area),
                req(rootView, R.id.grant_point_label),
                req(rootView, R.id.grant_sk_point_area),
                req(rootView, R.id.grant_sk_points),
                req(rootView, R.id.order_amount),
                req(rootView, R.id.order_amount_area),
                req(rootView, R.id.service_price),
                req(rootView, R.id.service_price_area),
                req(rootView, R.id.total_amount),
                req(rootView, R.id.used_coupon),
                req(rootView, R.id.used_coupon_area),
                req(rootView, R.id.used_point_area),
                req(rootView, R.id.used_point_label),
                req(rootView, R.id.used_point_value),
            )
        }

        /**
         * findChildViewById searches the tree under rootView; no match throws NullPointerException
         * naming the resource.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
