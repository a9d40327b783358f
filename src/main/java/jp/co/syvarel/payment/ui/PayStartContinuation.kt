/*
 * Starts payment authorization for an order and turns the outcome into the payment auth view
 * model's state. The use case result is wrapped in runCatching. A success result becomes a state
 * that still needs authentication. Each failure subtype is mapped to a navigation target plus a
 * dialog title and message. A thrown exception is reported and shown as an internal error, while
 * cancellation is passed on to the caller.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.OrderId
import jp.co.syvarel.payment.model.PaymentStartResult
import kotlinx.coroutines.CancellationException

/**
 * The caller's coroutine suspends until authUseCase returns. Each completed call sets _state once.
 * If the call is cancelled, _state is left unchanged and the cancellation propagates.
 */
@Suppress("LongMethod")
internal suspend fun PaymentAuthViewModel.payStart(
    orderId: OrderId,
    shouldRegistCard: String?,
    usePoint: ExternalPointService?,
    pointAmount: Int?,
    userMemberPointId: String?,
    userMemberPoint: String?,
    couponType: ExternalPointService?,
    couponCode: String?,
    couponBarCode: String?,
    useAll: Boolean?,
    couponDisplayType: CouponDisplayType?,
    couponDiscount: Int?,
    couponPrice: Int?,
    couponTitle: String?,
    couponProductName: String?,
    quantity: Int?,
) {
    // runCatching catches every Throwable, including CancellationException, which is why the error
    // branch below has to rethrow it.
    val result = runCatching {
        // Each value reaches authUseCase under the parameter name it is bound to here, not under
        // its own name. For example, couponCode is sent as mdkToken and quantity as primaryPoint,
        // so keep these bindings in step with what the use case expects.
        authUseCase(
            orderId = orderId.rawValue,
            cardId = shouldRegistCard,
            secondaryExternalPointService = usePoint,
            secondaryPoint = pointAmount,
            pointType = userMemberPointId,
            pointId = userMemberPoint,
            primaryExternalPointService = couponType,
            mdkToken = couponCode,
            departmentCode = couponBarCode,
            rAnswer = useAll,
            couponDisplayType = couponDisplayType,
            payableAmount = couponDiscount,
            cartId = couponPrice,
            returnUrl = couponTitle,
            cancelUrl = couponProductName,
            primaryPoint = quantity,
        )
    }
    val error = result.exceptionOrNull()
    _state.value = if (error == null) {
        // getOrThrow cannot throw here because this branch is only reached when the exception is
        // null.
        when (val paymentStartResult = result.getOrThrow()) {
            is PaymentStartResult.Success -> {
                val paymentStart = paymentStartResult.paymentStart
                PaymentAuthViewModel.State.NeedAuth(paymentStart)
            }

            is PaymentStartResult.Failure -> {
                // Expired sends the user back to the scanner, AlreadyPaid gets 0, and every other
                // failure uses the alert action that pops back from payment auth.
                val destination = when (paymentStartResult) {
                    // An already paid order has no destination to navigate to
                    is PaymentStartResult.Failure.AlreadyPaid -> 0

                    is PaymentStartResult.Failure.Expired -> R.id.action_payment_progress_to_scanner

                    is PaymentStartResult.Failure.Contract,
                    is PaymentStartResult.Failure.Internal,
                    is PaymentStartResult.Failure.Maintenance,
                    is PaymentStartResult.Failure.Network,
                    is PaymentStartResult.Failure.Timeout,
                    is PaymentStartResult.Failure.Issuer,
                    is PaymentStartResult.Failure.IssuerNetwork,
                    is PaymentStartResult.Failure.Unexpected,
                    is PaymentStartResult.Failure.Pay3dSecureError,
                    is PaymentStartResult.Failure.MdkError,
                    -> R.id.action_alert_pop_back_payment_auth
                }
                // Title and message are picked per failure subtype, independently of the
                // destination. These when expressions have no else branch, so a new Failure
                // subtype will not compile until destination, title and message all handle it.
                val titleRes = when (paymentStartResult) {
                    is PaymentStartResult.Failure.Expired -> R.string.payment_error_dialog_title_expired
                    is PaymentStartResult.Failure.Contract -> R.string.payment_error_dialog_title_contract_error
                    is PaymentStartResult.Failure.Internal -> R.string.payment_error_dialog_title_internal
                    is PaymentStartResult.Failure.Maintenance -> R.string.payment_error_dialog_title_maintenance
                    is PaymentStartResult.Failure.Network -> R.string.payment_error_dialog_title_network
                    is PaymentStartResult.Failure.AlreadyPaid -> R.string.payment_error_dialog_title_already_paid
                    is PaymentStartResult.Failure.Timeout -> R.string.payment_error_dialog_title_timeout
                    is PaymentStartResult.Failure.Issuer -> R.string.payment_error_dialog_title_issuer_error
                    is PaymentStartResult.Failure.IssuerNetwork -> R.string.payment_error_dialog_title_issuer_network_error
                    is PaymentStartResult.Failure.Unexpected -> R.string.payment_error_dialog_title_unexpected
                    is PaymentStartResult.Failure.Pay3dSecureError -> R.string.payment_error_dialog_title_3d_secure_error
                    is PaymentStartResult.Failure.MdkError -> R.string.payment_error_dialog_title_mdk_error
                }
                val messageRes = when (paymentStartResult) {
                    is PaymentStartResult.Failure.Expired -> R.string.payment_error_dialog_message_expired
                    is PaymentStartResult.Failure.Contract -> R.string.payment_error_dialog_message_contract_error
                    is PaymentStartResult.Failure.Internal -> R.string.payment_error_dialog_message_internal
                    is PaymentStartResult.Failure.Maintenance -> R.string.payment_error_dialog_message_maintenance
                    is PaymentStartResult.Failure.Network -> R.string.payment_error_dialog_message_network
                    is PaymentStartResult.Failure.AlreadyPaid -> R.string.payment_error_dialog_message_already_paid
                    is PaymentStartResult.Failure.Timeout -> R.string.payment_error_dialog_message_timeout
                    is PaymentStartResult.Failure.Issuer -> R.string.payment_error_dialog_message_issuer_error
                    is PaymentStartResult.Failure.IssuerNetwork -> R.string.payment_error_dialog_message_issuer_network_error
                    is PaymentStartResult.Failure.Unexpected -> R.string.payment_error_dialog_message_unexpected
                    is PaymentStartResult.Failure.Pay3dSecureError -> R.string.payment_error_dialog_message_3d_secure_error
                    is PaymentStartResult.Failure.MdkError -> R.string.payment_error_dialog_message_mdk_error
                }
                // Arguments are positional, in the same order as the named ones below:
                // destination, title, then message.
                PaymentAuthViewModel.State.Failed(destination, titleRes, messageRes)
            }
        }
    } else {
        // Rethrowing keeps structured cancellation working. Without it, a cancelled call would be
        // logged to Crashlytics and shown to the user as a payment error.
        if (error is CancellationException) throw error
        // Only exceptions that are not cancellations reach this point; each one is recorded before
        // the fallback state is built.
        crashlytics.recordException(error)
        // Every thrown exception, whatever its type, leads to the payment detail destination with
        // the internal-error title and message.
        PaymentAuthViewModel.State.Failed(
            actionOrDestinationId = R.id.payment_detail,
            titleResId = R.string.payment_error_dialog_title_internal,
            messageResId = R.string.payment_error_dialog_message_internal
        )
    }
}
