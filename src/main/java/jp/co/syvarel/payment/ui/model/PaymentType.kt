/*
 * Models a payment type as either a known code or the raw unrecognized payType string.
 */
package jp.co.syvarel.payment.ui.model

sealed interface PaymentType {
  enum class Defined(
    val code: String
  ) : PaymentType {
    CREDIT("CREDIT"),
    FULL_DISCOUNT("FULL_DISCOUNT");

    companion object
  }

  data class Undefined(
    val payType: String
  ) : PaymentType

  companion object
}
