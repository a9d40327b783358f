/*
 * Shows a list of card item states in a RecyclerView. Each row gets a brand icon, a masked number,
 * an expiry date, and a progress indicator while the card is being registered or unregistered.
 * Taps on remove or on the error view reach the callbacks only when the row holds a registered
 * card. Each time a new list is applied, the owner is told whether it is now empty.
 */
package app.creditcards

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.brand
import jp.co.syvarel.payment.model.isHolderNameBlank
import jp.co.syvarel.payment.model.maskedNumber
import jp.co.syvarel.payment.ui.model.CreditCardItemState
import jp.co.syvarel.payment.ui.model.brandIconResource
import org.threeten.bp.format.DateTimeFormatterBuilder

class CreditCardsAdapter(
    private val onEmptyChanged: (empty: Boolean) -> Unit,
    @JvmField val onRemoveClick: (creditCard: CreditCard.Registered) -> Unit,
    @JvmField val onCardClick: (creditCard: CreditCard.Registered) -> Unit
) : ListAdapter<CreditCardItemState, CreditCardViewHolder>(CreditCardItemDiffCallback()) {

    companion object {
        /**
         * Built once and shared by every row, it prints a two-digit month and a two-digit year
         * separated by a slash.
         */
        private val expiryFormatter = DateTimeFormatterBuilder().apply { appendPattern("MM/yy") }.toFormatter(Locale.JAPANESE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        return CreditCardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val state = getItem(position)
        val brand = state.creditCard.brand
        with(holder.binding) {
            // A zero resource id means the brand has no icon, so the image is cleared rather than
            // left over from a recycled row.
            if (brand != null && brand.brandIconResource() != 0) {
                brandIcon.setImageResource(brand.brandIconResource())
            } else {
                brandIcon.setImageDrawable(null)
            }

            // Only inputted, registered and ad hoc cards carry an expiry; a partial or type-only
            // card throws here, so the list must never hold them.
            val expiry = when (val c = state.creditCard) {
                is CreditCard.Inputted -> c.expireDate
                is CreditCard.Registered -> c.expireDate
                is CreditCard.AdHoc -> c.expireDate
                is CreditCard.Partial, is CreditCard.TypeOnly ->
                    error("'CreditCard.Partial' type must not be contained.")
            }

            maskedCardNumber.text = state.creditCard.maskedNumber
            expirationDate.text = expiryFormatter.format(expiry)
            errorView.isVisible = state.creditCard.isHolderNameBlank
            // Listeners are set again on every bind, so a recycled row never reports the card it
            // showed before.
            remove.setOnClickListener {
                (state.creditCard as? CreditCard.Registered)?.let(onRemoveClick)
            }
            errorView.setOnClickListener {
                (state.creditCard as? CreditCard.Registered)?.let(onCardClick)
            }

            when (state) {
                is CreditCardItemState.Loaded -> {
                    progress.hide()
                    remove.isVisible = true
                }
                is CreditCardItemState.Registering,
                is CreditCardItemState.Unregistering -> {
                    progress.show()
                    // Invisible rather than gone, so the row keeps its layout while the progress
                    // indicator shows.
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
        // Runs after each submitted list is applied, so the empty flag follows every update.
        onEmptyChanged(currentList.isEmpty())
    }

    class CreditCardItemDiffCallback : DiffUtil.ItemCallback<CreditCardItemState>() {
        override fun areItemsTheSame(
            oldItem: CreditCardItemState,
            newItem: CreditCardItemState
        ): Boolean {
            // Rows match only when they are the same instance, so a state replaced by a new object
            // counts as a removal plus an insertion, not a change.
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
