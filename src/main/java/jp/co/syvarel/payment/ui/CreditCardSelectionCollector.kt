/*
 * Mirrors the view model's selected registered card into the fragment's card tracker; a card
 * selects its id and null clears the selection.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardId
import kotlinx.coroutines.flow.FlowCollector

class CreditCardSelectionCollector(
        private val fragment: PaymentDetailFragment
) : FlowCollector<CreditCard.Registered?> {
        override suspend fun emit(creditCard: CreditCard.Registered?) {
                if (creditCard != null) {
                        fragment.creditCardsTracker.select(creditCard.id)
                } else {
                        val tracker = fragment.creditCardsTracker
                        // The old id is read before clearing so the change notice can name which
                        // card lost its selection.
                        val oldId = tracker.selected
                        tracker.selected = null
                        tracker.notifySelectionChanged(oldId, null)
                }
        }
}
