package app.util

import jp.co.syvarel.model.api.Userbase
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * The account's age in full years on today's date, counted from its birthday; 0 when the account
 * has no birthday.
 */
fun calculateAge(userbase: Userbase): Int =
    userbase.birthday?.let { Period.between(it, LocalDate.now()).years } ?: 0
