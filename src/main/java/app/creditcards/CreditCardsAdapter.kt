package app.creditcards

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.brandOf
import jp.co.syvarel.payment.model.isHolderNameBlank
import jp.co.syvarel.payment.model.maskedNumber
import jp.co.syvarel.payment.ui.model.CreditCardItemState
import jp.co.syvarel.payment.ui.model.iconResOf
import zp.c_2

class CreditCardsAdapter(
    private val onEmptyChanged: (empty: Boolean) -> Unit,
    private val onRemoveClick: (creditCard: CreditCard.Registered) -> Unit,
    private val onCardClick: (creditCard: CreditCard.Registered) -> Unit
) : ListAdapter<CreditCardItemState, CreditCardViewHolder>(CreditCardItemDiffCallback()) {

    companion object {
        private val expiryFormatter = c_2().apply { g("MM/yy") }.q(Locale.JAPANESE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        return CreditCardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val state = getItem(position)
        val brand = state.card.brandOf()
        with(holder.binding) {
            // A zero resource id means the brand has no icon. Clearing the drawable keeps a
            // recycled row from showing the previous card's icon.
            if (brand != null && brand.iconResOf != 0) {
                brandIcon.setImageResource(brand.iconResOf)
            } else {
                brandIcon.setImageDrawable(null)
            }

            // Only cards with an expiry date are listed. A Partial or TypeOnly card throws here
            // instead of drawing a row with no expiry.
            val expiry = when (val c = state.card) {
                is CreditCard.Inputted -> c.expireDate
                is CreditCard.Registered -> c.expireDate
                is CreditCard.AdHoc -> c.expireDate
                is CreditCard.Partial, is CreditCard.TypeOnly ->
                    error("'CreditCard.Partial' type must not be contained.")
            }

            maskedCardNumber.text = state.card.maskedNumber
            expirationDate.text = expiryFormatter.a(expiry)
            errorView.isVisible = state.card.isHolderNameBlank
            // Both callbacks take only registered cards, so clicks on other card kinds do nothing.
            remove.setOnClickListener {
                (state.card as? CreditCard.Registered)?.let(onRemoveClick)
            }
            errorView.setOnClickListener {
                (state.card as? CreditCard.Registered)?.let(onCardClick)
            }

            when (state) {
                is CreditCardItemState.Loaded -> {
                    progress.hide()
                    remove.isVisible = true
                }
                is CreditCardItemState.Registering,
                is CreditCardItemState.Unregistering -> {
                    progress.show()
                    // Invisible rather than gone, so the row keeps the button's space and its
                    // layout does not shift while the progress indicator shows.
                    remove.isInvisible = true
                }
                else -> {}
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: List<CreditCardItemState>,
        currentList: List<CreditCardItemState>
    ) {
        // Called after every committed list, even when emptiness has not changed.
        onEmptyChanged(currentList.isEmpty())
    }

    class CreditCardItemDiffCallback : DiffUtil.ItemCallback<CreditCardItemState>() {
        override fun areItemsTheSame(
            oldItem: CreditCardItemState,
            newItem: CreditCardItemState
        ): Boolean {
            // Compared by identity, so a new state object for the same card is treated as a
            // different item rather than an updated one.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: CreditCardItemState,
            newItem: CreditCardItemState
        ): Boolean {
            return oldItem == newItem
        }
    }
}
