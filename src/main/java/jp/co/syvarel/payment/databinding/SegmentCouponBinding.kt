/*
 * Binds the segment_coupon layout: a LinearLayout root holding a coupon area, name, expiry and
 * limit texts, a ContentLoadingProgressBar, two TextViews for an error and other-coupon use, and
 * two LinearLayout rows (selected_coupon and unused_coupon), each with a RadioButton. Both inflate
 * overloads end in bind, which resolves all eleven children by id before building the binding.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/segment_coupon (the payment screens use view binding, not data binding).
 */
class SegmentCouponBinding(
    private val rootView: LinearLayout,
    @JvmField val couponArea: LinearLayout,
    @JvmField val couponExpireDate: TextView,
    @JvmField val couponLimit: TextView,
    @JvmField val couponName: TextView,
    @JvmField val loadingView: ContentLoadingProgressBar,
    @JvmField val segmentCouponError: TextView,
    @JvmField val segmentOtherCouponUse: TextView,
    @JvmField val selectedCoupon: LinearLayout,
    @JvmField val selectedRadioButton: RadioButton,
    @JvmField val unusedCoupon: LinearLayout,
    @JvmField val unusedRadioButton: RadioButton,
) : ViewBinding {
    /**
     * Returns the same LinearLayout instance that bind received.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentCouponBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentCouponBinding {
            // The layout is inflated with attach false; a non-null parent is still used for layout
            // params.
            val root = inflater.inflate(R.layout.segment_coupon, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentCouponBinding {
            // The two RadioButtons are separate fields resolved one by one, and nothing in this
            // binding links their checked states.
            return SegmentCouponBinding(
                rootView as LinearLayout,
                req(rootView, R.id.coupon_area),
                req(rootView, R.id.coupon_expire_date),
                req(rootView, R.id.coupon_limit),
                req(rootView, R.id.coupon_name),
                req(rootView, R.id.loading_view),
                req(rootView, R.id.segment_coupon_error),
                req(rootView, R.id.segment_other_coupon_use),
                req(rootView, R.id.selected_coupon),
                req(rootView, R.id.selected_radio_button),
                req(rootView, R.id.unused_coupon),
                req(rootView, R.id.unused_radio_button),
            )
        }

        /**
         * Throws a NullPointerException naming the resource when the id is absent below the root.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
