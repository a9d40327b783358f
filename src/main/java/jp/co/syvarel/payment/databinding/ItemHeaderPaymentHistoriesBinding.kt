/*
 * Binds the item_header_payment_histories layout, which exposes only its root LinearLayout and no
 * child views. The inflate overloads funnel into bind, which does nothing but cast the root. The
 * header row therefore gets the same inflate and bind entry points as the other row bindings.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/item_header_payment_histories (the payment screens use view binding, not data binding).
 */
class ItemHeaderPaymentHistoriesBinding(
    private val rootView: LinearLayout,

) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemHeaderPaymentHistoriesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderPaymentHistoriesBinding {
            // The parent is passed only for layout params; attaching happens separately below, and
            // only if a parent exists.
            val root = inflater.inflate(R.layout.item_header_payment_histories, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemHeaderPaymentHistoriesBinding {
            return ItemHeaderPaymentHistoriesBinding(
                rootView as LinearLayout,

            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
