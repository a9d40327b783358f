/*
 * Card brands with display labels; fromApiName maps API brand strings, e.g. "AMERICAN_EXPRESS" to
 * AMEX, and null or any unrecognized name to UNKNOWN.
 */
package jp.co.syvarel.payment.model

enum class CreditCardBrand(
    val label: String
) {
    VISA("VISA"),
    JCB("JCB"),
    MASTER("Mastercard"),
    AMEX("AMEX"),
    DINERS("Diners"),
    UNKNOWN("none");

    companion object {
        fun fromApiName(name: String?): CreditCardBrand = when (name) {
            "VISA" -> VISA
            "JCB" -> JCB
            "MASTERCARD" -> MASTER
            "AMERICAN_EXPRESS" -> AMEX
            "DINERS_CLUB" -> DINERS
            else -> UNKNOWN
        }
    }
}
