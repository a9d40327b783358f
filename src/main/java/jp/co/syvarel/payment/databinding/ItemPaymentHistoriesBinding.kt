/*
 * Binds the item_payment_histories row: a LinearLayout with an image and five texts for amount,
 * date, receipt type, status and store name. inflate creates the views and passes the root to
 * bind, which resolves every child by id and constructs the binding. bind can also be called on
 * its own with a root that already exists.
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
 * View binding of layout/item_payment_histories (the payment screens use view binding, not data binding).
 */
class ItemPaymentHistoriesBinding(
    private val rootView: LinearLayout,
    @JvmField val amount: TextView,
    @JvmField val date: TextView,
    @JvmField val image: ImageView,
    @JvmField val receiptType: TextView,
    @JvmField val status: TextView,
    @JvmField val storeName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shorthand with no parent, so the root gets no parent-derived layout params and stays
         * detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPaymentHistoriesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPaymentHistoriesBinding {
            val root = inflater.inflate(R.layout.item_payment_histories, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemPaymentHistoriesBinding {
            return ItemPaymentHistoriesBinding(
                rootView as LinearLayout,
                req(rootView, R.id.amount),
                req(rootView, R.id.date),
                req(rootView, R.id.image),
                req(rootView, R.id.receipt_type),
                req(rootView, R.id.status),
                req(rootView, R.id.store_name),
            )
        }

        /**
         * Resolves one required child; a missing id ends in a NullPointerException whose message
         * gives the resource name looked up through rootView's resources.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
