/*
 * Binds the item_credit_cards layout, a LinearLayout row holding a brand icon, error, expiry and
 * masked-number texts, a ContentLoadingProgressBar and a remove ImageButton. Callers either
 * inflate a new row or pass an existing root to bind. Both paths check every child id up front, so
 * a layout mismatch shows up when the binding is created rather than at first use.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/item_credit_cards (the payment screens use view binding, not data binding).
 */
class ItemCreditCardsBinding(
    private val rootView: LinearLayout,
    @JvmField val brandIcon: ImageView,
    @JvmField val errorView: TextView,
    @JvmField val expirationDate: TextView,
    @JvmField val maskedCardNumber: TextView,
    @JvmField val progress: ContentLoadingProgressBar,
    @JvmField val remove: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemCreditCardsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCreditCardsBinding {
            val root = inflater.inflate(R.layout.item_credit_cards, parent, false)
            // With a null parent the safe call skips attaching even when attachToParent is true,
            // so the row comes back detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemCreditCardsBinding {
            // Arguments must follow the constructor's parameter order, and the root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return ItemCreditCardsBinding(
                rootView as LinearLayout,
                req(rootView, R.id.brand_icon),
                req(rootView, R.id.error_view),
                req(rootView, R.id.expiration_date),
                req(rootView, R.id.masked_card_number),
                req(rootView, R.id.progress),
                req(rootView, R.id.remove),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
