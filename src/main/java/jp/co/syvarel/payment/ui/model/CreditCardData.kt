/*
 * Holds card-form input as raw strings and checks it. validate gives each field either null or the
 * string resource of an error, plus a readiness flag. Empty or too-short input yields no error, so
 * a field is flagged only once it contains something wrong. detectBrand infers the brand from the
 * first six digits and lets validate reject numbers of no known brand.
 */
package jp.co.syvarel.payment.ui.model

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel

data class CreditCardData(
    val number: String,
    val expirationDateMonth: String,
    val expirationDateYear: String,
    val holderName: String,
    val securityCode: String
) {
    fun validate(): CreditCardRegistrationViewModel.CreditCardValidationResult {
        // Checks run in order: any non-digit gives the number-only error; under 13 digits gives no
        // error yet; longer numbers need a known brand, e.g. "4111111111111" → VISA → null,
        // "9999999999999" → UNKNOWN → invalid number.
        val cardNumberError = when {
            number.contains("[^0-9]".toRegex()) -> R.string.credit_card_error_input_number_only
            number.length < 13 -> null
            else -> detectBrand(number).let {
                if (it == null || it == CreditCardBrand.UNKNOWN) {
                    R.string.credit_card_error_invalid_card_number
                } else {
                    null
                }
            }
        }

        // An empty month gives no error; "1a" gives number-only, "13" gives invalid month, and
        // "07" passes. A digit string too long for Int makes toIntOrNull null, which is also
        // invalid.
        val expirationDateMonthError = when {
            expirationDateMonth.isEmpty() -> null
            expirationDateMonth.contains("[^0-9]".toRegex()) -> R.string.credit_card_error_input_number_only
            else -> expirationDateMonth
                .toIntOrNull()
                .let { expirationDateMonth ->
                    if (expirationDateMonth == null || expirationDateMonth !in 1..12) {
                        R.string.credit_card_error_invalid_month
                    } else {
                        null
                    }
                }
        }

        // Any digit string worth 0–99 passes, so "5", "25" and "025" pass, while "100" gives the
        // invalid-year error.
        val expirationDateYearError = when {
            expirationDateYear.isEmpty() -> null
            expirationDateYear.contains("[^0-9]".toRegex()) -> R.string.credit_card_error_input_number_only
            else -> expirationDateYear
                .toIntOrNull()
                .let { expirationDateYear ->
                    if (expirationDateYear == null || expirationDateYear !in 0..99) {
                        R.string.credit_card_error_invalid_year
                    } else {
                        null
                    }
                }
        }

        // Only digits are checked here; the code's length is not.
        val securityCodeError = when {
            securityCode.contains("[^0-9]".toRegex()) -> R.string.credit_card_error_input_number_only
            else -> null
        }

        val holderNameError = when {
            holderName.isEmpty() -> null
            // The whole name must be Latin letters, whitespace, periods, apostrophes or hyphens:
            // "John O'Neil" passes, "山田" gets the invalid-name error.
            holderName.matches("^[a-zA-Z\\s.'-]+".toRegex()) -> null
            else -> R.string.credit_card_error_invalid_holder_name
        }

        // Readiness depends only on the number's length and the other fields being non-blank,
        // separately from the error values above.
        val isReady = number.length >= 13
            && !expirationDateMonth.isNullOrBlank()
            && !expirationDateYear.isNullOrBlank()
            && !holderName.isNullOrBlank()
            && !securityCode.isNullOrBlank()

        return CreditCardRegistrationViewModel.CreditCardValidationResult(
            cardNumberError,
            expirationDateMonthError,
            expirationDateYearError,
            holderNameError,
            securityCodeError,
            isReady
        )
    }

    companion object {
        /**
         * Returns null for fewer than 6 characters or any non-digit; otherwise the first digit
         * picks which six-digit prefix ranges apply, e.g. "353012…" → 353012 in 352800..358999 →
         * JCB, "371234…" → AMEX, "222100…" → MASTER, any leading '4' → VISA, and a leading '1' or
         * '6' → UNKNOWN.
         */
        fun detectBrand(cardNumber: String): CreditCardBrand? {
            if (cardNumber.length < 6) {
                return null
            }

            // 文字列中に数値以外の文字が含まれていたら、弾く
            if (cardNumber.contains("[^0-9]".toRegex())) {
                return null
            }

            return try {
                // The checks above guarantee at least six digits, and six digits always fit in an
                // Int.
                val n = cardNumber.substring(0, 6).toInt()
                val brand: CreditCardBrand = when (cardNumber[0]) {
                    '3' -> when {
                        n in 340000..349999 || n in 370000..379999 ->
                            CreditCardBrand.AMEX
                        n in 352800..358999 ->
                            CreditCardBrand.JCB
                        n in 300000..303574 || n in 309500..309599 ||
                            n in 360000..369999 || n in 380000..399999
                        -> {
                            CreditCardBrand.DINERS
                        }
                        else -> CreditCardBrand.UNKNOWN
                    }
                    '4' ->
                        CreditCardBrand.VISA
                    '5' ->
                        if (n in 510000..559999) {
                            CreditCardBrand.MASTER
                        } else {
                            CreditCardBrand.UNKNOWN
                        }
                    '2' ->
                        if (n in 222100..272099) {
                            CreditCardBrand.MASTER
                        } else {
                            CreditCardBrand.UNKNOWN
                        }
                    else -> CreditCardBrand.UNKNOWN
                }
                brand
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
