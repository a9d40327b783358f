/*
 * Binds the item_selectable_credit_cards layout: a ConstraintLayout root with a card icon, a
 * nested ConstraintLayout selection area, expiry, holder-name error and masked-number texts, and a
 * CheckBox. inflate builds the views and defers to bind, which validates every child id at once.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/item_selectable_credit_cards (the payment screens use view binding, not data binding).
 */
class ItemSelectableCreditCardsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val cardIcon: ImageView,
    @JvmField val creditCardSelectionArea: ConstraintLayout,
    @JvmField val expirationDate: TextView,
    @JvmField val holderNameErrorMessage: TextView,
    @JvmField val maskedCardNumber: TextView,
    @JvmField val radio: CheckBox,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSelectableCreditCardsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSelectableCreditCardsBinding {
            // Inflating against the parent without attaching lets the parent supply layout params
            // before any addView.
            val root = inflater.inflate(R.layout.item_selectable_credit_cards, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemSelectableCreditCardsBinding {
            // Several ids here are camelCase (cardIcon, expirationDate, holderNameErrorMessage,
            // maskedCardNumber), while credit_card_selection_area is snake_case; the fields are
            // camelCase either way, and an id renamed in the XML must be renamed in this lookup
            // too.
            return ItemSelectableCreditCardsBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.cardIcon),
                req(rootView, R.id.credit_card_selection_area),
                req(rootView, R.id.expirationDate),
                req(rootView, R.id.holderNameErrorMessage),
                req(rootView, R.id.maskedCardNumber),
                req(rootView, R.id.radio),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
