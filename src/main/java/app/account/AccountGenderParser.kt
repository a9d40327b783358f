package app.account

import jp.co.syvarel.model.api.AccountGender

/**
 * The gender a web page or the account metadata sends as text ("male", "female", "other" or "");
 * null when the text names none of them.
 */
fun parseAccountGender(value: String): AccountGender? =
    AccountGender.values().find { it.value == value }
