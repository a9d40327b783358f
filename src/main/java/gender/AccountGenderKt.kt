package gender

import app.account.parseAccountGender
import jp.co.syvarel.model.api.AccountGender

/**
 * The gender the account metadata holds as text ("male", "female", "other" or ""); null when the
 * text names none of them.
 */
fun String.toAccountGender(): AccountGender? = parseAccountGender(this)
