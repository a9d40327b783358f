/*
 * Binds the segment_amount layout: a LinearLayout root with twenty child views, mostly pairs of a
 * LinearLayout area and its TextView for order amount, service price, total, coupon, and granted
 * or used points, plus an error text and a SegmentAmountView. Both inflate overloads and bind
 * yield the same binding. bind looks up every child once and stops at the first missing id, so a
 * partly filled binding never exists.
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
import jp.co.syvarel.payment.ui.SegmentAmountView

/**
 * View binding of layout/segment_amount (the payment screens use view binding, not data binding).
 */
class SegmentAmountBinding(
    private val rootView: LinearLayout,
    @JvmField val amountArea: LinearLayout,
    @JvmField val grantPointArea: LinearLayout,
    @JvmField val grantPointLabel: TextView,
    @JvmField val grantPointText: TextView,
    @JvmField val grantSkPointArea: LinearLayout,
    @JvmField val grantSkPointText: TextView,
    @JvmField val isOverCouponDiscountArea: TextView,
    @JvmField val orderAmountArea: LinearLayout,
    @JvmField val orderAmountText: TextView,
    @JvmField val segmentAmount: SegmentAmountView,
    @JvmField val segmentAmountError: TextView,
    @JvmField val servicePriceArea: LinearLayout,
    @JvmField val servicePriceText: TextView,
    @JvmField val totalAmountArea: LinearLayout,
    @JvmField val totalAmountText: TextView,
    @JvmField val usedCouponArea: LinearLayout,
    @JvmField val usedCouponText: TextView,
    @JvmField val usedPointArea: LinearLayout,
    @JvmField val usedPointLabel: TextView,
    @JvmField val usedPointText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Detached inflation with no parent and no parent layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentAmountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentAmountBinding {
            // The parent, when given, only contributes layout params; attaching happens below.
            val root = inflater.inflate(R.layout.segment_amount, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentAmountBinding {
            // The twenty req calls must stay in the constructor's parameter order, since each
            // infers its type from the parameter it fills; segment_amount must be a
            // SegmentAmountView, and is_over_coupon_discount_area must be a TextView while the
            // other _area ids are LinearLayouts.
            return SegmentAmountBinding(
                rootView as LinearLayout,
                req(rootView, R.id.amount_area),
                req(rootView, R.id.grant_point_area),
                req(rootView, R.id.grant_point_label),
                req(rootView, R.id.grant_point_text),
                req(rootView, R.id.grant_sk_point_area),
                req(rootView, R.id.grant_sk_point_text),
                req(rootView, R.id.is_over_coupon_discount_area),
                req(rootView, R.id.order_amount_area),
                req(rootView, R.id.order_amount_text),
                req(rootView, R.id.segment_amount),
                req(rootView, R.id.segment_amount_error),
                req(rootView, R.id.service_price_area),
                req(rootView, R.id.service_price_text),
                req(rootView, R.id.total_amount_area),
                req(rootView, R.id.total_amount_text),
                req(rootView, R.id.used_coupon_area),
                req(rootView, R.id.used_coupon_text),
                req(rootView, R.id.used_point_area),
                req(rootView, R.id.used_point_label),
                req(rootView, R.id.used_point_text),
            )
        }

        /**
         * Lookups stop at the first missing id: later children are never searched, and the
         * NullPointerException names the missing resource.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
