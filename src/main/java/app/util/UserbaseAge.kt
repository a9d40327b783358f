package app.util

import jp.co.syvarel.model.api.Userbase
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * The account's age in full years on today's date, or null when the account has no birthday.
 */
fun Userbase.age(): Int? = birthday?.let { Period.between(it, LocalDate.now()).years }
