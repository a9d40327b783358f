/*
 * Binds the payment-detail layout: a LinearLayout root with text views, close and pay buttons, an
 * error frame, a NestedScrollView and five included segments that each get their own nested
 * binding. The companion inflates and delegates to bind, or bind takes an existing root. bind
 * resolves all thirteen fields in constructor order and throws at the first absent id, so callers
 * receive either a full binding or none.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_payment_detail (the payment screens use view binding, not data binding).
 */
class FragmentPaymentDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val amount: SegmentAmountBinding,
    @JvmField val captionView: TextView,
    @JvmField val cautionAboutPointService: TextView,
    @JvmField val close: Button,
    @JvmField val confirmation: TextView,
    @JvmField val coupon: SegmentCouponBinding,
    @JvmField val detailView: TextView,
    @JvmField val errorFrame: LinearLayout,
    @JvmField val orderShop: OrderShopBinding,
    @JvmField val pay: Button,
    @JvmField val paymentMethod: SegmentPaymentMethodBinding,
    @JvmField val pointService: SegmentPointServiceBinding,
    @JvmField val scrollView: NestedScrollView,
) : ViewBinding {
    /**
     * Returns the LinearLayout root, not scrollView, which is a descendant found by id.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPaymentDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentDetailBinding {
            val root = inflater.inflate(R.layout.fragment_payment_detail, parent, false)
            // Skipped when parent is null, so attachToParent true with no parent returns an
            // unattached view.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPaymentDetailBinding {
            // The five included segments go through req<View> and the segment's own bind. The
            // other fields infer their widget type from the parameter, e.g. R.id.error_frame
            // becomes the LinearLayout errorFrame.
            return FragmentPaymentDetailBinding(
                rootView as LinearLayout,
                SegmentAmountBinding.bind(req<View>(rootView, R.id.amount)),
                req(rootView, R.id.caption_view),
                req(rootView, R.id.caution_about_point_service),
                req(rootView, R.id.close),
                req(rootView, R.id.confirmation),
                SegmentCouponBinding.bind(req<View>(rootView, R.id.coupon)),
                req(rootView, R.id.detail_view),
                req(rootView, R.id.error_frame),
                OrderShopBinding.bind(req<View>(rootView, R.id.order_shop)),
                req(rootView, R.id.pay),
                SegmentPaymentMethodBinding.bind(req<View>(rootView, R.id.payment_method)),
                SegmentPointServiceBinding.bind(req<View>(rootView, R.id.point_service)),
                req(rootView, R.id.scroll_view),
            )
        }

        /**
         * Shared lookup helper; getResourceName makes the exception name the id instead of its
         * integer value.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
