/*
 * Maps each card brand to its icon drawable; UNKNOWN maps to 0, the null resource ID, meaning no
 * icon.
 */
package jp.co.syvarel.payment.ui.model

import androidx.annotation.DrawableRes
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CreditCardBrand

@DrawableRes
fun CreditCardBrand.brandIconResource(): Int {
    return when (this) {
        CreditCardBrand.VISA -> R.drawable.ic_credit_card_brand_visa
        CreditCardBrand.JCB -> R.drawable.ic_credit_card_brand_jcb
        CreditCardBrand.AMEX -> R.drawable.ic_credit_card_brand_amex
        CreditCardBrand.MASTER -> R.drawable.ic_credit_card_brand_master
        CreditCardBrand.DINERS -> R.drawable.ic_credit_card_brand_diners_club
        CreditCardBrand.UNKNOWN -> 0
    }
}
