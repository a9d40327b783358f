/*
 * Sends one credit card payment and turns the outcome into a PaymentResult. invoke calls the
 * repository's pay; only when that returns does it log an analytics event and look up the matching
 * Brand for a Success. A MobilePaymentException from the try block goes to failureOf, which
 * records it to crashlytics and maps it to a Failure case, first by flags, then by the reason
 * value, and for payment system errors by the result code. Other exception types are not caught
 * and reach the caller.
 */
package app.payment.usecase

import app.userproperty.AnalyticsEvent
import org.threeten.bp.ZonedDateTime
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.model.exception.MobilePaymentException
import jp.co.syvarel.payment.model.MobilePaymentErrorReason
import jp.co.syvarel.payment.model.MobilePaymentErrorReason.Known
import jp.co.syvarel.payment.model.PaymentReasonCode
import jp.co.syvarel.payment.model.PaymentReasonCode.WellKnown.*
import jp.co.syvarel.payment.model.PaymentReasonCodeGroup
import jp.co.syvarel.payment.model.PaymentResult

/**
 * Holds one fixed payment, so each invoke sends that same CreditCardPayment again.
 */
class PayOrderRequestLambda(
    private val useCase: CreditCardPaymentUseCase,
    private val creditCardPayment: CreditCardPayment,
) {
    suspend operator fun invoke(): PaymentResult {
        return try {
            val payment = useCase.mobilePaymentRepository.pay(creditCardPayment)
            // Runs only after pay returns, because a throwing pay jumps straight to the catch, so
            // failed payments log no check event.
            useCase.analytics.setHandler(AnalyticsEvent.PaymentCheckEvent(ZonedDateTime.now()))
            // brandByType runs inside the try, so a payment that pay accepted can still end as a
            // Failure if the brand lookup throws a MobilePaymentException.
            PaymentResult.Success(payment, brandByType(payment.brandType))
        } catch (e: MobilePaymentException) {
            failureOf(e)
        }
    }

    /**
     * Reloads the whole brand list on every call and returns the first brand whose code equals
     * type, or null if none matches; a null type matches only a brand whose code is null.
     */
    private suspend fun brandByType(type: String?): Brand? {
        val list = useCase.brandRepository.loadBrands()
        return list.find { it.code == type }
    }

    private fun failureOf(e: MobilePaymentException): PaymentResult {
        // Records every caught exception, including ones that map to ordinary outcomes such as
        // AlreadyPaid or Expired.
        useCase.crashlytics.recordException(e)
        // Order matters: the network and timeout flags win over any reason, so an exception
        // flagged as a network error maps to Network even when it carries a reason string.
        return when {
            e.isNetworkError() -> PaymentResult.Failure.Network
            e.isTimeout() -> PaymentResult.Failure.Timeout
            // An empty reason maps to Internal without going through
            // MobilePaymentErrorReason.fromValue.
            e.reason.isEmpty() -> PaymentResult.Failure.Internal
            else -> when (MobilePaymentErrorReason.fromValue(e.reason)) {
                Known.PAYMENT_SYSTEM_ERROR -> {
                    // For payment system errors the detail comes from e.resultCode. These whens have no
                    // else branch, so a new group or well-known code stops compilation until it is
                    // mapped here.
                    when (val reasonCode = PaymentReasonCode.fromReason(e.resultCode)) {
                        is PaymentReasonCode.Known -> when (reasonCode.group) {
                            // Group results are reached only for codes that fromReason returns as
                            // Known; a WellKnown code is matched below by its own value instead.
                            PaymentReasonCodeGroup.A0 -> PaymentResult.Failure.Unexpected
                            PaymentReasonCodeGroup.AB -> PaymentResult.Failure.Contract
                            PaymentReasonCodeGroup.AC -> PaymentResult.Failure.Unexpected
                            PaymentReasonCodeGroup.AE -> PaymentResult.Failure.IssuerNetwork
                            PaymentReasonCodeGroup.AG -> PaymentResult.Failure.Issuer
                            PaymentReasonCodeGroup.GE -> PaymentResult.Failure.Pay3dSecureError
                        }
                        is PaymentReasonCode.Unknown -> PaymentResult.Failure.Unexpected
                        is PaymentReasonCode.WellKnown -> when (reasonCode) {
                            // Each WellKnown code is listed by name, for example AB12 maps to
                            // Contract and MF01 maps to MdkError.
                            ACP5, ACZZ -> PaymentResult.Failure.Unexpected
                            AB12, GB12 -> PaymentResult.Failure.Contract
                            AG33, AG39, AG41, AG42, AG43, AG44,
                            AG45, AG46, AG47, AG48, AG49, AG51,
                            AG64, AG65, AG69, AGA3, AGA4,
                            AGB2, AGB3, AGB5, AGB6, AGB7, AGB9,
                            AGC0, AGC1,
                            -> PaymentResult.Failure.Issuer

                            MA99, MB99, MF99,
                            MB03, MF01, MF02, MF03, MF04,
                            -> PaymentResult.Failure.MdkError
                        }
                    }
                }
                // From here the reason alone decides the result; several distinct reasons share
                // Unexpected or Internal, so the caller cannot tell them apart.
                Known.ORDER_NOT_FOUND -> PaymentResult.Failure.Unexpected
                Known.SYSTEM_ERROR -> PaymentResult.Failure.Unexpected
                Known.UNAUTHORIZED -> PaymentResult.Failure.Unexpected
                Known.PAYMENT_MDK_TOKEN_INVALID -> PaymentResult.Failure.Internal
                Known.HEADER_INVALID -> PaymentResult.Failure.Internal
                Known.RETURN_TYPE_INVALID -> PaymentResult.Failure.Unexpected
                Known.POINT_TYPE_REQUIRED -> PaymentResult.Failure.Internal
                Known.POINT_QUANTITY_INVALID -> PaymentResult.Failure.Internal
                Known.POINT_SYSTEM_ERROR -> PaymentResult.Failure.Unexpected
                Known.POINT_BAD_REQUEST -> PaymentResult.Failure.Unexpected
                Known.PAYMENT_R_POINT_REDEMPTION_ID_REQUIRED -> PaymentResult.Failure.Internal
                Known.PAYMENT_R_POINT_REDEMPTION_QUANTITY_REQUIRED -> PaymentResult.Failure.Internal
                Known.PAYMENT_CARD_ID_REQUIRED -> PaymentResult.Failure.Internal
                Known.ORDER_PROCESSING -> PaymentResult.Failure.Unexpected
                // A settled order is reported as AlreadyPaid rather than an error.
                Known.ORDER_SETTLED -> PaymentResult.Failure.AlreadyPaid
                Known.ORDER_LOCKED -> PaymentResult.Failure.Unexpected
                Known.ORDER_EXPIRED -> PaymentResult.Failure.Expired
                Known.ORDER_FAILED -> PaymentResult.Failure.Unexpected
                Known.ORDER_USED -> PaymentResult.Failure.Unexpected
                // A missing order is reported as Expired, the same as ORDER_EXPIRED.
                Known.ORDER_NOT_EXIST -> PaymentResult.Failure.Expired
                Known.ORDER_NOT_UNSETTLED -> PaymentResult.Failure.Unexpected
                Known.PAYMENT_CARD_FAILURE -> PaymentResult.Failure.Unexpected
                Known.PAYMENT_POINT_FAILURE -> PaymentResult.Failure.Unexpected
                Known.PAYMENT_REFUND_IN_PROGRESS -> PaymentResult.Failure.Unexpected
                // A TIMEOUT reason gives the same result as the isTimeout flag checked earlier.
                Known.TIMEOUT -> PaymentResult.Failure.Timeout
                Known.MAINTENANCE -> PaymentResult.Failure.Maintenance
                is MobilePaymentErrorReason.Unknown -> PaymentResult.Failure.Unexpected
            }
        }
    }
}
