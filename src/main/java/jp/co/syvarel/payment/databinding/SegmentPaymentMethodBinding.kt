/*
 * Holds the views of the payment-method segment: a card list, a loading indicator and two text
 * views under a LinearLayout root. Both inflate overloads end in bind, which looks up each view by
 * id through req. A missing id throws NullPointerException naming the resource, so a layout change
 * that drops or renames one of these ids fails when the binding is made rather than later.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/segment_payment_method (the payment screens use view binding, not data binding).
 */
class SegmentPaymentMethodBinding(
    private val rootView: LinearLayout,
    @JvmField val creditCards: RecyclerView,
    @JvmField val loadingView: ContentLoadingProgressBar,
    @JvmField val segmentCreditCardAdd: TextView,
    @JvmField val segmentCreditCardError: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentPaymentMethodBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentPaymentMethodBinding {
            // Inflates with attachToParent false so the inflater returns the layout's own root,
            // not the parent. The parent still supplies layout params, and the root is added by
            // hand only when the caller asks.
            val root = inflater.inflate(R.layout.segment_payment_method, parent, false)
            // With a null parent, a true attachToParent adds nothing and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentPaymentMethodBinding {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return SegmentPaymentMethodBinding(
                rootView as LinearLayout,
                req(rootView, R.id.credit_cards),
                req(rootView, R.id.loading_view),
                req(rootView, R.id.segment_credit_card_add),
                req(rootView, R.id.segment_credit_card_error),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
