/*
 * A sealed family of analytics events that all share type code 19. One member is a marker object,
 * and the other seven are singleton objects that each carry a fixed name for a tapped account
 * field. Every member is stateless, so callers reuse the same instance for each tap.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

// event19
sealed class AccountDetailEvent : Typed {
  /**
   * Declared once here, so every subclass reports 19, including any event added later under this
   * class.
   */
  override val type = 19

  /**
   * Marker member: it declares no name, so it carries only the inherited type code.
   */
  object SilentAccountDetailEvent : AccountDetailEvent(), MarkerEvent

  object AccountDetailTapPassword : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_password"
  }

  object AccountDetailTapMailAddress : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_mail_address"
  }

  object AccountDetailTapNickName : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_nick_name"
  }

  object AccountDetailTapGender : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_gender"
  }

  object AccountDetailTapArea : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_area"
  }

  object AccountDetailTapChild : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_child"
  }

  object AccountDetailTapBirthday : AccountDetailEvent(), Named {
    override val name: String = "account_detail_tap_birthday"
  }
}
