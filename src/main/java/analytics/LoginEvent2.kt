/*
 * A sealed family of login analytics events under type code 6: one marker object and three
 * singleton objects, each carrying a fixed tap name.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

// event6
sealed class LoginEvent2 : Typed {
  override val type = 6

  object SilentLoginEvent : LoginEvent2(), MarkerEvent

  object LoginTapLogin : LoginEvent2(), Named {
    override val name: String = "login_tap_login"
  }

  object LoginTapSignIn : LoginEvent2(), Named {
    override val name: String = "login_tap_sign_in"
  }

  object LoginTapSkip : LoginEvent2(), Named {
    override val name: String = "login_tap_skip"
  }
}
