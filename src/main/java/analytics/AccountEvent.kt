/*
 * Defines the account screen's unsubscribe analytics event, reported as a parameterless singleton
 * carrying one fixed name string.
 */
package analytics

import app.analytics3.Named
import app.analytics3.Typed

/**
 * Reports the account screen's type code, 18.
 */
sealed class AccountEvent : Typed {
    override val type: Int get() = 18

    object AccountUnsubscribe : AccountEvent(), Named {
        override val name: String get() {
            return "account_unsubscribe"
        }
    }
}
