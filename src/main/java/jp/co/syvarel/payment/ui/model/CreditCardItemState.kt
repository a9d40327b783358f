/*
 * Models a card entry's state: loaded and unregistering entries wrap a registered card, a
 * registering entry wraps inputted data, and creditCard exposes whichever applies.
 */
package jp.co.syvarel.payment.ui.model

import jp.co.syvarel.payment.model.CreditCard

sealed interface CreditCardItemState {
    val creditCard: CreditCard

    data class Loaded(override val creditCard: CreditCard.Registered) : CreditCardItemState

    data class Registering(override val creditCard: CreditCard.Inputted) : CreditCardItemState

    data class Unregistering(override val creditCard: CreditCard.Registered) : CreditCardItemState
}
