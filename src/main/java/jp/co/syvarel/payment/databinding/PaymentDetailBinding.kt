/*
 * Binds the payment_detail layout: a LinearLayout root with a credit card brand logo, a nested
 * LinearLayout for the credit area, and texts for the full payment label, method identifier,
 * transaction id and its label. inflate creates the tree and bind looks up all six children, so
 * every field is set once the binding exists.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/payment_detail (the payment screens use view binding, not data binding).
 */
class PaymentDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val creditCardBrandLogo: ImageView,
    @JvmField val paymentMethodCreditArea: LinearLayout,
    @JvmField val paymentMethodFullPaymentLabel: TextView,
    @JvmField val paymentMethodIdentifier: TextView,
    @JvmField val paymentMethodTransactionId: TextView,
    @JvmField val paymentMethodTransactionIdLabel: TextView,
) : ViewBinding {
    /**
     * getRoot narrows ViewBinding's return type to LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentDetailBinding {
            // Attaching is kept out of the inflate call so that it can be done conditionally on
            // the next line.
            val root = inflater.inflate(R.layout.payment_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PaymentDetailBinding {
            // paymentMethodCreditArea is a LinearLayout found the same way as the leaf views,
            // because req searches by id and not by nesting depth.
            return PaymentDetailBinding(
                rootView as LinearLayout,
                req(rootView, R.id.credit_card_brand_logo),
                req(rootView, R.id.payment_method_credit_area),
                req(rootView, R.id.payment_method_full_payment_label),
                req(rootView, R.id.payment_method_identifier),
                req(rootView, R.id.payment_method_transaction_id),
                req(rootView, R.id.payment_method_transaction_id_label),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
