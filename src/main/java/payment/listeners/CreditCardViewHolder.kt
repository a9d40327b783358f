/*
 * ViewHolder for one selectable card row. It inflates the row layout itself and builds the binding
 * by hand, looking up each child by id. A missing child makes construction fail at once, not at
 * bind time.
 */
package payment.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.ItemSelectableCreditCardsBinding

class CreditCardViewHolder private constructor(
    val binding: ItemSelectableCreditCardsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates with attachToRoot false, because RecyclerView attaches holder views itself.
     */
    constructor(parent: ViewGroup) : this(inflateBinding(parent))

    companion object {
        private fun inflateBinding(parent: ViewGroup): ItemSelectableCreditCardsBinding {
            val binding =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_selectable_credit_cards, parent, false)

            // Arguments must follow the order of the binding's constructor parameters. The cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            return ItemSelectableCreditCardsBinding(
                binding as ConstraintLayout,
                binding.findRequiredView<ImageView>(R.id.cardIcon),
                binding.findRequiredView<ConstraintLayout>(R.id.credit_card_selection_area),
                binding.findRequiredView<TextView>(R.id.expirationDate),
                binding.findRequiredView<TextView>(R.id.holderNameErrorMessage),
                binding.findRequiredView<TextView>(R.id.maskedCardNumber),
                binding.findRequiredView<CheckBox>(R.id.radio),
            )
        }

        // Fails with the resource name of the child view that is not in the layout
        private fun <T : View> View.findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
