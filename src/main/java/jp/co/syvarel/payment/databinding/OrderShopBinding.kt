/*
 * Binds the order_shop layout, a LinearLayout holding a brand logo ImageView and TextViews for the
 * date, payment status and shop name. Both inflate overloads and bind produce the same binding.
 * bind is the one place where the four child ids are resolved and checked.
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
 * View binding of layout/order_shop (the payment screens use view binding, not data binding).
 */
class OrderShopBinding(
    private val rootView: LinearLayout,
    @JvmField val brandLogo: ImageView,
    @JvmField val date: TextView,
    @JvmField val paymentStatus: TextView,
    @JvmField val shopName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderShopBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderShopBinding {
            // Passing the parent with attach false gives the root layout params from that parent;
            // with a null parent they are left unset.
            val root = inflater.inflate(R.layout.order_shop, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OrderShopBinding {
            return OrderShopBinding(
                rootView as LinearLayout,
                req(rootView, R.id.brand_logo),
                req(rootView, R.id.date),
                req(rootView, R.id.payment_status),
                req(rootView, R.id.shop_name),
            )
        }

        /**
         * Returns the found child typed as T; a null lookup becomes a NullPointerException
         * carrying the resource name.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
