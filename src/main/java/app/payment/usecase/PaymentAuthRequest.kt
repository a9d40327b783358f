/*
 * Starts a credit-card payment through the use case's repository and turns the outcome into a
 * `PaymentStartResult`. A returned value is wrapped in `Success`. A `MobilePaymentException` is
 * recorded to crashlytics and then classified into a `Failure`: first as a network or timeout
 * error, then by its reason string. For `PAYMENT_SYSTEM_ERROR`, it is classified further by its
 * result code. Exceptions of any other type are not caught and reach the caller.
 */
package app.payment.usecase

import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.model.exception.MobilePaymentException
import jp.co.syvarel.payment.model.MobilePaymentErrorReason
import jp.co.syvarel.payment.model.MobilePaymentErrorReason.Known
import jp.co.syvarel.payment.model.PaymentReasonCode
import jp.co.syvarel.payment.model.PaymentReasonCodeGroup as Group
import jp.co.syvarel.payment.model.PaymentStartResult
import jp.co.syvarel.payment.model.PaymentStartResult.Failure

class PaymentAuthRequest(
    private val useCase: PaymentAuthUseCase,
    private val payment: CreditCardPayment,
) {
    /**
     * The payment is fixed at construction, so each call re-sends the same request.
     */
    suspend operator fun invoke(): PaymentStartResult {
        return try {
            useCase.mobilePaymentRepository.payStart(payment).let(PaymentStartResult::Success)
        } catch (e: MobilePaymentException) {
            // The exception is recorded before classification, so every caught failure is logged,
            // whatever Failure it becomes.
            useCase.crashlytics.recordException(e)
            // Order matters here. An exception that reports both a network error and a timeout
            // maps to Network. The reason string is consulted only when neither check holds.
            when {
                e.isNetworkError() -> Failure.Network
                e.isTimeout() -> Failure.Timeout
                else -> {
                    // An empty reason, or no parsed value, returns Internal from invoke
                    // immediately without entering the reason mapping.
                    val reason = e.reason.takeIf { it.isNotEmpty() }?.let(MobilePaymentErrorReason::fromValue) ?: return Failure.Internal
                    // This `when` is the value of the expression and has no else branch. Adding a
                    // new reason to `Known` therefore will not compile until it is mapped here.
                    when (reason) {
                        // Only this reason reads e.resultCode for a finer payment reason code; every
                        // other reason ignores it.
                        Known.PAYMENT_SYSTEM_ERROR -> when (val code = PaymentReasonCode.fromReason(e.resultCode)) {
                            is PaymentReasonCode.Known -> when (code.group) {
                                // A Known code is mapped by its group alone. For example, any AB
                                // code gives Contract and any AE code gives IssuerNetwork.
                                Group.A0 -> Failure.Unexpected
                                Group.AB -> Failure.Contract
                                Group.AC -> Failure.Unexpected

                                Group.AE -> Failure.IssuerNetwork

                                Group.AG -> Failure.Issuer

                                Group.GE -> Failure.Pay3dSecureError
                            }

                            is PaymentReasonCode.WellKnown -> when (code) {
                                // WellKnown codes are mapped one by one rather than by group. For
                                // example, AB12 and GB12 both give Contract.
                                PaymentReasonCode.WellKnown.AB12,
                                PaymentReasonCode.WellKnown.GB12,
                                -> Failure.Contract

                                PaymentReasonCode.WellKnown.ACP5,
                                PaymentReasonCode.WellKnown.ACZZ,
                                -> Failure.Unexpected

                                PaymentReasonCode.WellKnown.AGA3,
                                PaymentReasonCode.WellKnown.AGA4,
                                PaymentReasonCode.WellKnown.AG46,
                                PaymentReasonCode.WellKnown.AG41,
                                PaymentReasonCode.WellKnown.AGB3,
                                PaymentReasonCode.WellKnown.AGB6,
                                PaymentReasonCode.WellKnown.AGB7,
                                PaymentReasonCode.WellKnown.AGB9,
                                PaymentReasonCode.WellKnown.AGC0,
                                PaymentReasonCode.WellKnown.AGC1,
                                PaymentReasonCode.WellKnown.AG44,
                                PaymentReasonCode.WellKnown.AG43,
                                PaymentReasonCode.WellKnown.AG48,
                                PaymentReasonCode.WellKnown.AG65,
                                PaymentReasonCode.WellKnown.AG47,
                                PaymentReasonCode.WellKnown.AGB2,
                                PaymentReasonCode.WellKnown.AG69,
                                PaymentReasonCode.WellKnown.AG42,
                                PaymentReasonCode.WellKnown.AGB5,
                                PaymentReasonCode.WellKnown.AG64,
                                PaymentReasonCode.WellKnown.AG51,
                                PaymentReasonCode.WellKnown.AG33,
                                PaymentReasonCode.WellKnown.AG39,
                                PaymentReasonCode.WellKnown.AG49,
                                PaymentReasonCode.WellKnown.AG45,
                                -> Failure.Issuer

                                // This case and the next both yield MdkError.
                                PaymentReasonCode.WellKnown.MB99, PaymentReasonCode.WellKnown.MF03 -> Failure.MdkError

                                PaymentReasonCode.WellKnown.MA99,
                                PaymentReasonCode.WellKnown.MF99,
                                PaymentReasonCode.WellKnown.MB03,
                                PaymentReasonCode.WellKnown.MF01,
                                PaymentReasonCode.WellKnown.MF02,
                                PaymentReasonCode.WellKnown.MF04,
                                -> Failure.MdkError
                            }

                            is PaymentReasonCode.Unknown -> Failure.Unexpected
                        }

                        // Reasons about a malformed request map to Internal, the same as an empty
                        // reason.
                        Known.HEADER_INVALID -> Failure.Internal
                        // ORDER_NOT_EXIST and ORDER_EXPIRED give Expired, while ORDER_NOT_FOUND
                        // gives Unexpected.
                        Known.ORDER_NOT_EXIST -> Failure.Expired // 注文未存在
                        Known.ORDER_LOCKED -> Failure.Unexpected
                        Known.ORDER_PROCESSING -> Failure.Unexpected
                        Known.ORDER_USED -> Failure.Unexpected
                        Known.ORDER_NOT_UNSETTLED -> Failure.Unexpected
                        // This is the only path that yields AlreadyPaid.
                        Known.ORDER_SETTLED -> Failure.AlreadyPaid // すでに決済済み
                        Known.ORDER_EXPIRED -> Failure.Expired // 注文が有効期限切れ
                        Known.ORDER_FAILED -> Failure.Unexpected // すでに決済に失敗したことのある注文
                        Known.ORDER_NOT_FOUND -> Failure.Unexpected // 注文未存在
                        Known.POINT_TYPE_REQUIRED -> Failure.Internal
                        Known.POINT_QUANTITY_INVALID -> Failure.Internal
                        Known.PAYMENT_R_POINT_REDEMPTION_ID_REQUIRED -> Failure.Internal
                        Known.PAYMENT_R_POINT_REDEMPTION_QUANTITY_REQUIRED -> Failure.Internal
                        Known.POINT_BAD_REQUEST -> Failure.Unexpected
                        Known.PAYMENT_CARD_ID_REQUIRED -> Failure.Internal
                        Known.PAYMENT_MDK_TOKEN_INVALID -> Failure.Internal
                        Known.UNAUTHORIZED -> Failure.Unexpected // 認証エラー
                        Known.SYSTEM_ERROR -> Failure.Unexpected // 内部エラー
                        Known.POINT_SYSTEM_ERROR -> Failure.Unexpected // 内部エラー

                        Known.RETURN_TYPE_INVALID -> Failure.Unexpected
                        Known.PAYMENT_POINT_FAILURE -> Failure.Unexpected
                        Known.PAYMENT_REFUND_IN_PROGRESS -> Failure.Unexpected
                        // This is the only reason that yields Maintenance.
                        Known.MAINTENANCE -> Failure.Maintenance
                        Known.PAYMENT_CARD_FAILURE -> Failure.Unexpected

                        // This reaches the same Timeout as the `isTimeout` check, for exceptions
                        // where that check was false.
                        Known.TIMEOUT -> Failure.Timeout
                        is MobilePaymentErrorReason.Unknown -> Failure.Unexpected
                    }
                }
            }
        }
    }
}
