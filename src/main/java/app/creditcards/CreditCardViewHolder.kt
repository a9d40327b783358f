/*
 * Inflates the credit card row layout into the parent without attaching it, and binds the row's
 * views once so the adapter can reuse them.
 */
package app.creditcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.syvarel.payment.databinding.ItemCreditCardsBinding
import jp.co.syvarel.app.gusto.R

class CreditCardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_credit_cards, parent, false)
) {
    val binding = ItemCreditCardsBinding.bind(itemView)
}
