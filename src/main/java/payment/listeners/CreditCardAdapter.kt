/*
 * Binds a list of credit cards into selectable rows showing brand icon, masked number, expiry and
 * a holder-name warning. Selection is read from the tracker through the provider lambda at every
 * bind, so the tracker must exist before the first bind. Taps pass only Registered cards to
 * onCardSelected; the adapter never changes the selection itself.
 */
package payment.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.model.brand
import jp.co.syvarel.payment.model.isHolderNameBlank
import jp.co.syvarel.payment.model.maskedNumber
import jp.co.syvarel.payment.ui.model.brandIconResource
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatterBuilder

class CreditCardAdapter(
    private val selectionTrackerProvider: () -> SelectionTracker<CreditCardId>,
    private val onCardSelected: (CreditCard.Registered) -> Unit
) : ListAdapter<CreditCard, CreditCardViewHolder>(CreditCardDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder =
        CreditCardViewHolder(parent)

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val creditCard = getItem(position)

        // Only Registered cards can show as checked; every other kind always binds with the radio
        // off.
        val isSelected = if (creditCard is CreditCard.Registered) {
            creditCard.id == selectionTrackerProvider().selected
        } else false

        // Partial and TypeOnly throw IllegalStateException here, so submitted lists must hold only
        // Registered, Inputted or AdHoc cards.
        val expireDate = when (creditCard) {
            is CreditCard.Registered -> creditCard.expireDate
            is CreditCard.Inputted -> creditCard.expireDate
            is CreditCard.AdHoc -> creditCard.expireDate
            is CreditCard.Partial, is CreditCard.TypeOnly -> error("'CreditCard.Partial' type must not be contained.")
        }

        // 画像の反映
        val brand = creditCard.brand
        // A resource id of 0 counts as no icon; the else branch clears the image so a recycled
        // holder does not keep the previous row's icon.
        if (brand != null && brand.brandIconResource() != 0) {
            holder.binding.cardIcon.setImageResource(brand.brandIconResource())
        } else {
            holder.binding.cardIcon.setImageDrawable(null)
        }

        // カード番号の反映
        holder.binding.maskedCardNumber.text = creditCard.maskedNumber

        // 有効期限の反映
        holder.binding.expirationDate.text = expiryFormatter.format(expireDate)

        // ラジオボタンの反映
        holder.binding.radio
            .apply { isChecked = isSelected }

        // 名義未入力メッセージの反映
        holder.binding.holderNameErrorMessage.visibility = if (creditCard.isHolderNameBlank)
            View.VISIBLE
        else
            View.GONE

        // アイテムタップ時の挙動
        holder.binding.root.setOnClickListener {
            // Taps on Inputted or AdHoc cards are ignored.
            if (creditCard is CreditCard.Registered) {
                onCardSelected(creditCard)
            }
        }
    }

    class CreditCardDiffCallback : DiffUtil.ItemCallback<CreditCard>() {
        /**
         * Items are matched by full equality, so an edited card counts as a different item and
         * DiffUtil removes and inserts it instead of rebinding in place.
         */
        override fun areItemsTheSame(oldItem: CreditCard, newItem: CreditCard): Boolean =
            oldItem == newItem

        /**
         * Equal but distinct instances count as changed contents and get rebound.
         */
        override fun areContentsTheSame(oldItem: CreditCard, newItem: CreditCard): Boolean =
            oldItem === newItem
    }

    companion object {
        /**
         * Shared by all rows; renders a two-digit month, a slash and the last two digits of the
         * year, with the Tokyo zone applied when an instant is formatted.
         */
        val expiryFormatter =
            DateTimeFormatterBuilder()
                .appendPattern("MM/yy")
                .toFormatter(Locale.JAPANESE)
                .withZone(ZoneId.of("Asia/Tokyo"))
    }
}
