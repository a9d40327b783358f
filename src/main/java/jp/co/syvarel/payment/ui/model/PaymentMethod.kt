/*
 * Pairs a credit card with its transaction id and a full-discount flag; it is parcelable so that
 * PaymentHistory can hold it.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcelable
import jp.co.syvarel.payment.model.CreditCard
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val creditCard: CreditCard,
    val transactionId: String,
    val isFullDiscount: Boolean
) : Parcelable
