package app.creditcards

import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.ui.creditcards.CreditCardsViewModel
import jp.co.syvarel.payment.ui.model.CreditCardItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Marks the card as unregistering, then calls the use case. On success the row is removed, and on
 * any failure its previous state is put back.
 */
suspend fun CoroutineScope.unregisterCardCoroutine(
    viewModel: CreditCardsViewModel,
    creditCard: CreditCard.Registered
) {
    val cur = viewModel.mutableCards.value.filterNotNull()
    val index = cur.indexOfFirst { (it.creditCard as? CreditCard.Registered)?.id == creditCard.id }

    // The card is not in the list, so there is nothing to change.
    if (index < 0)
        return

    val old = cur[index]

    viewModel.mutableCards.update {
        it.toMutableList().apply {
            this[index] = CreditCardItemState.Unregistering(creditCard)
        }
    }

    try {
        viewModel.unregisterCreditCardUseCase.unregister(creditCard).getOrThrow()
    } catch (e: Throwable) {
        // Put the previous item state back when unregistering fails. The row is found again by the
        // card's id, as other rows may have left the list while the call ran.
        viewModel.mutableCards.update {
            it.toMutableList().apply {
                val i = indexOfFirst { item -> (item?.creditCard as? CreditCard.Registered)?.id == creditCard.id }
                if (i >= 0) this[i] = old
            }
        }
        return
    }

    viewModel.mutableCards.update {
        it.toMutableList().apply {
            removeAll { item -> (item?.creditCard as? CreditCard.Registered)?.id == creditCard.id }
        }
    }
}
