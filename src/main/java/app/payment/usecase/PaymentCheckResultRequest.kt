/*
 * Checks the outcome of a payment order and turns it into a PaymentResult. invoke fetches the
 * order result, logs an analytics event, looks up the matching brand and returns Success. A
 * MobilePaymentException is recorded to Crashlytics and mapped to a Failure, first by network or
 * timeout flags, then by error reason, and for payment system errors by reason code group or code.
 */
package app.payment.usecase

import app.userproperty.AnalyticsEvent
import jp.co.syvarel.model.exception.MobilePaymentException
import jp.co.syvarel.payment.model.MobilePaymentErrorReason
import jp.co.syvarel.payment.model.MobilePaymentErrorReason.Known.*
import jp.co.syvarel.payment.model.PaymentReasonCode
import jp.co.syvarel.payment.model.PaymentReasonCode.Known
import jp.co.syvarel.payment.model.PaymentReasonCodeGroup.*
import jp.co.syvarel.payment.model.PaymentReasonCode.WellKnown
import jp.co.syvarel.payment.model.PaymentReasonCode.WellKnown.*
import jp.co.syvarel.payment.model.PaymentResult
import org.threeten.bp.ZonedDateTime

internal class PaymentCheckResultRequest(private val useCase: PaymentCheckResultUseCase, private val orderId: String) {
    suspend operator fun invoke(): PaymentResult =
        try {
            // The event is sent only after checkPayResult returns; if it throws, apply never runs
            // and no event is logged.
            val payment = useCase.mobilePaymentRepository.checkPayResult(orderId)
                .apply { useCase.analytics.setHandler(AnalyticsEvent.PaymentCheckEvent(ZonedDateTime.now())) }
            // brand is null when no loaded brand has the payment's brandType code; Success is
            // still returned.
            val brand = useCase.brandRepository.loadBrands().find { it.code == payment.brandType }
            PaymentResult.Success(payment, brand)
        } catch (e: MobilePaymentException) {
            useCase.crashlytics.recordException(e)
            e.toFailure()
        }

    private fun MobilePaymentException.toFailure(): PaymentResult.Failure {
        return when {
            // These flags are checked before the reason, so a timed-out exception carrying
            // ORDER_EXPIRED still maps to Timeout.
            isNetworkError() -> PaymentResult.Failure.Network
            isTimeout() -> PaymentResult.Failure.Timeout
            else -> {
                // An empty reason returns Internal from toFailure without being parsed.
                if (reason.isEmpty()) return PaymentResult.Failure.Internal
                when (val reason = MobilePaymentErrorReason.fromValue(reason)) {
                    // A system error is narrowed further by the reason code parsed from resultCode.
                    PAYMENT_SYSTEM_ERROR -> systemErrorFailure(PaymentReasonCode.fromReason(resultCode))
                    // Missing or invalid request fields map to Internal; order and server states
                    // below map to Expired, AlreadyPaid, Unexpected, Maintenance or Timeout.
                    HEADER_INVALID, POINT_TYPE_REQUIRED, POINT_QUANTITY_INVALID, PAYMENT_R_POINT_REDEMPTION_ID_REQUIRED,
                    PAYMENT_R_POINT_REDEMPTION_QUANTITY_REQUIRED, PAYMENT_CARD_ID_REQUIRED,
                    PAYMENT_MDK_TOKEN_INVALID -> PaymentResult.Failure.Internal

                    ORDER_NOT_EXIST, ORDER_EXPIRED -> PaymentResult.Failure.Expired
                    ORDER_SETTLED -> PaymentResult.Failure.AlreadyPaid
                    ORDER_LOCKED, ORDER_PROCESSING, POINT_BAD_REQUEST, ORDER_USED, ORDER_NOT_UNSETTLED,
                    ORDER_FAILED, ORDER_NOT_FOUND, UNAUTHORIZED, SYSTEM_ERROR, POINT_SYSTEM_ERROR,
                    RETURN_TYPE_INVALID, PAYMENT_CARD_FAILURE, PAYMENT_POINT_FAILURE,
                    PAYMENT_REFUND_IN_PROGRESS -> PaymentResult.Failure.Unexpected

                    MAINTENANCE -> PaymentResult.Failure.Maintenance
                    TIMEOUT -> PaymentResult.Failure.Timeout
                    else -> PaymentResult.Failure.Unexpected
                }
            }
        }
    }

    /**
     * Known codes are matched by group, WellKnown codes one by one: AB12 gives Contract, MF01
     * gives MdkError, and any other code type gives Unexpected.
     */
    private fun systemErrorFailure(code: PaymentReasonCode): PaymentResult.Failure =
        when (code) {
            is Known -> when (code.group) {
                A0 -> PaymentResult.Failure.Unexpected
                AB -> PaymentResult.Failure.Contract
                AC -> PaymentResult.Failure.Unexpected
                AE -> PaymentResult.Failure.IssuerNetwork
                AG -> PaymentResult.Failure.Issuer
                GE -> PaymentResult.Failure.Pay3dSecureError
            }
            is WellKnown -> when (code) {
                AB12, GB12 -> PaymentResult.Failure.Contract
                ACP5, ACZZ -> PaymentResult.Failure.Unexpected
                AG33, AG39, AG41, AG42, AG43, AG44, AG45, AG46, AG47, AG48, AG49, AG51, AG64, AG65, AG69, AGA3, AGA4,
                AGB2, AGB3, AGB5, AGB6, AGB7, AGB9, AGC0, AGC1 -> PaymentResult.Failure.Issuer

                MA99, MB99, MF99, MB03, MF01, MF02, MF03, MF04 -> PaymentResult.Failure.MdkError
            }
            else -> PaymentResult.Failure.Unexpected
        }
}
