/*
 * Binds the payment_id layout, a LinearLayout with one payment_id TextView. inflate creates it and
 * bind resolves that TextView, failing at creation if the id is absent.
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
 * View binding of layout/payment_id (the payment screens use view binding, not data binding).
 */
class PaymentIdBinding(
    private val rootView: LinearLayout,
    @JvmField val paymentId: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same as inflate(inflater, null, false): the result is detached and has no parent layout
         * params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentIdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentIdBinding {
            val root = inflater.inflate(R.layout.payment_id, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PaymentIdBinding {
            // The root must be a LinearLayout and must hold a TextView with id payment_id; either
            // mismatch throws here.
            return PaymentIdBinding(
                rootView as LinearLayout,
                req(rootView, R.id.payment_id),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
