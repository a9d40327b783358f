/*
 * Defines login-screen events under type 7: a named close event and a default marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class LoginEvent : Typed {
    override val type: Int get() = 7

    object LoginClose : LoginEvent(), Named {
        override val name: String get() {
            return "login_close"
        }
    }

    object DefaultLoginEvent : LoginEvent(), MarkerEvent
}
