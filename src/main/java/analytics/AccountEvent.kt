package analytics

import app.analytics3.Named
import app.analytics3.Typed

/**
 * Unlike most event families here, this one does not override code.
 */
sealed class AccountEvent : Typed {

    object AccountUnsubscribe : AccountEvent(), Named {
        override fun getName(): String {
            return "account_unsubscribe"
        }
    }
}
