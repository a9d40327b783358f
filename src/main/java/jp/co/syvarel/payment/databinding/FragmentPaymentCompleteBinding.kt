/*
 * Binds the payment-complete layout, a ScrollView holding a button with id go_back_to_home and
 * five included sub-layouts. For each include, bind looks up the included root by id as a plain
 * View and hands it to that sub-layout's own binding, so the result nests one binding per section.
 * A missing include id throws here, before the nested bind runs.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_payment_complete (the payment screens use view binding, not data binding).
 */
class FragmentPaymentCompleteBinding(
    private val rootView: ScrollView,
    @JvmField val amount: AmountBinding,
    @JvmField val goBackToHome: Button,
    @JvmField val orderShop: OrderShopBinding,
    @JvmField val paymentDetail: PaymentDetailBinding,
    @JvmField val paymentId: PaymentIdBinding,
    @JvmField val pointDetail: PointDetailBinding,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPaymentCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentCompleteBinding {
            val root = inflater.inflate(R.layout.fragment_payment_complete, parent, false)
            // Attaching happens after inflation, so the returned root is the layout's ScrollView
            // and not parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPaymentCompleteBinding {
            // Included sections are requested as req<View> because the nested bind call settles
            // their type. For example, the view with id amount goes to AmountBinding.bind.
            return FragmentPaymentCompleteBinding(
                rootView as ScrollView,
                AmountBinding.bind(req<View>(rootView, R.id.amount)),
                req(rootView, R.id.go_back_to_home),
                OrderShopBinding.bind(req<View>(rootView, R.id.order_shop)),
                PaymentDetailBinding.bind(req<View>(rootView, R.id.payment_detail)),
                PaymentIdBinding.bind(req<View>(rootView, R.id.payment_id)),
                PointDetailBinding.bind(req<View>(rootView, R.id.point_detail)),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
