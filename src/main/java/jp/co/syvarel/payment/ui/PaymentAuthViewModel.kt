/*
 * Holds the state of a payment authentication screen and exposes it as a StateFlow for the UI to
 * collect. The state starts at Initial. check() acts only when the current state carries a
 * PaymentStart in NeedAuth or Checking. It marks the state Checking, asks
 * PaymentCheckResultUseCase for the result by payment id, and ends in Finished with a
 * PaymentHistory, in Failed with navigation and dialog resource ids, or in Idle. pay() passes the
 * order, card, point and coupon choices to payStart inside viewModelScope, so its work ends when
 * the ViewModel is cleared.
 */
package jp.co.syvarel.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.api2.ConfigSource
import app.crashlytics.CrashlyticsLogging
import app.payment.usecase.PaymentAuthUseCase
import app.payment.usecase.PaymentCheckResultUseCase

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.mobilepayment.PaymentStart
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.CreditCardId
import jp.co.syvarel.payment.model.OrderId
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentResult
import jp.co.syvarel.payment.model.PaymentStatus
import jp.co.syvarel.payment.ui.model.PaymentHistory
import jp.co.syvarel.payment.ui.model.PaymentMethod
import jp.co.syvarel.payment.ui.model.parseApiDateTime

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes the two payment use cases, a config source and a Crashlytics logger; the logger receives
 * any non-cancellation exception thrown while checking the result.
 */
class PaymentAuthViewModel(
    internal val authUseCase: PaymentAuthUseCase,
    private val checkUseCase: PaymentCheckResultUseCase,
    internal val config: ConfigSource,
    internal val crashlytics: CrashlyticsLogging
) : ViewModel() {
    /**
     * Mutable backing state, internal so code in the same module can also write it; it starts at
     * Initial, where check() does nothing.
     */
    internal val _state = MutableStateFlow<State>(State.Initial)
    /**
     * Read-only view of the same flow for observers; as with any StateFlow, setting a state equal
     * to the current one emits nothing new.
     */
    val stateFlow: StateFlow<State> = _state.asStateFlow()

    /**
     * Requests the final result of the pending payment. The force flag changes two things: a
     * forced call is dropped while a check runs, and a forced call turns most failures into Idle
     * instead of an error dialog. A non-forced call made while Checking still proceeds and sends
     * another request with the same PaymentStart.
     */
    fun check(force: Boolean) {
        // a forced check is skipped while another check is running
        if (force && _state.value is State.Checking) {
            return
        }

        // The guard above reads the state at call time, but the auth is read again inside the
        // coroutine, so it comes from whatever state is current when the coroutine body runs.
        viewModelScope.launch {
            val auth = when (val state = _state.value) {
                is State.NeedAuth -> state.auth
                is State.Checking -> state.auth
                else -> null
            }

            // nothing to check without a pending auth
            if (auth == null) {
                // Returning here leaves the state unchanged, so a Finished, Failed, Idle or
                // Initial state stays as it is.
                return@launch
            }

            // Setting Checking before the request is what makes a later forced call return early,
            // and it keeps the auth available to a non-forced call made meanwhile.
            _state.update { State.Checking(auth) }

            // Any exception thrown by the use case, other than cancellation, is recorded to
            // Crashlytics and shown as an internal error, whatever the force flag is.
            val newState = runCatching {
                // A null paymentId is sent as an empty string; the request is not skipped.
                checkUseCase.request(auth.paymentId ?: "")
            }.fold(
                onSuccess = { result ->
                    when (result) {
                        is PaymentResult.Success -> {
                            // Maps the paid record into the history shown to the user. The status
                            // is fixed to PAYMENT_SUCCESS, and a null card number or transaction
                            // number becomes an empty string.
                            val payment = result.payment
                            State.Finished(
                                PaymentHistory(
                                    brand = result.brand,
                                    brandName = payment.brandType,
                                    shopName = payment.branchName,
                                    paymentStatus = PaymentStatus.PAYMENT_SUCCESS,
                                    totalAmount = payment.calculatedAmount,
                                    paymentAt = payment.paymentDatetime.parseApiDateTime(),
                                    paymentId = payment.paymentId,
                                    paymentMethod = PaymentMethod(
                                        creditCard = CreditCard.Partial(
                                            brand = CreditCardBrand.fromApiName(payment.cardBrand),
                                            maskedNumber = payment.cardNumber ?: ""
                                        ),
                                        transactionId = payment.transactionNumber ?: "",
                                        isFullDiscount = payment.isFullDiscount
                                    ),
                                    linkedPointService = payment.pointType?.let {
                                        // Called only when pointType is non-null; a null pointType
                                        // leaves linkedPointService null.
                                        ExternalPointService.fromCode(it)
                                    },
                                    gainedPoints = payment.grantPointQuantity,
                                    estimatedGainedSkPoint = payment.grantPlanSkPointQuantity,
                                    amountWithoutTax = payment.amountWithoutTax,
                                    amount = payment.amount,
                                    servicePrice = payment.servicePrice,
                                    calculatedCouponDiscountPrice = payment.calculatedCouponDiscountPrice,
                                    redemptionPointQuantity = payment.redemptionPointQuantity,
                                    usePointType = payment.usePointType
                                )
                            )
                        }
                        is PaymentResult.Failure -> if (force &&
                            result !is PaymentResult.Failure.Maintenance &&
                            result !is PaymentResult.Failure.Network &&
                            result !is PaymentResult.Failure.AlreadyPaid
                        ) {
                            // Example: with force = true, Timeout, Expired or Internal gives Idle
                            // and no dialog. With force = true, Network still gives Failed, with
                            // action id 0 and the network title and message. Maintenance, Network
                            // and AlreadyPaid reach Failed whatever force is.
                            State.Idle
                        } else {
                            // With force = false every failure type lands here. The action id is 0
                            // for Network, Timeout and AlreadyPaid, the scanner action for
                            // Expired, and the pop-back alert action for all others. Title and
                            // message come from matching per-type resource pairs. None of the
                            // three when expressions has an else branch, so a new failure type
                            // needs an entry in each.
                            State.Failed(
                                actionOrDestinationId = when (result) {
                                    is PaymentResult.Failure.Network,
                                    is PaymentResult.Failure.Timeout,
                                    is PaymentResult.Failure.AlreadyPaid ->
                                        0
                                    is PaymentResult.Failure.Expired ->
                                        R.id.action_payment_auth_to_scanner
                                    is PaymentResult.Failure.Contract,
                                    is PaymentResult.Failure.Internal,
                                    is PaymentResult.Failure.Issuer,
                                    is PaymentResult.Failure.IssuerNetwork,
                                    is PaymentResult.Failure.Maintenance,
                                    is PaymentResult.Failure.MdkError,
                                    is PaymentResult.Failure.Pay3dSecureError,
                                    is PaymentResult.Failure.Unexpected ->
                                        R.id.action_alert_pop_back_payment_auth
                                },
                                titleResId = when (result) {
                                    is PaymentResult.Failure.Maintenance ->
                                        R.string.payment_error_dialog_title_maintenance
                                    is PaymentResult.Failure.Internal ->
                                        R.string.payment_error_dialog_title_internal
                                    is PaymentResult.Failure.Network ->
                                        R.string.payment_error_dialog_title_network
                                    is PaymentResult.Failure.AlreadyPaid ->
                                        R.string.payment_error_dialog_title_already_paid
                                    is PaymentResult.Failure.Expired ->
                                        R.string.payment_error_dialog_title_expired
                                    is PaymentResult.Failure.Issuer ->
                                        R.string.payment_error_dialog_title_issuer_error
                                    is PaymentResult.Failure.IssuerNetwork ->
                                        R.string.payment_error_dialog_title_issuer_network_error
                                    is PaymentResult.Failure.Unexpected ->
                                        R.string.payment_error_dialog_title_unexpected
                                    is PaymentResult.Failure.Timeout ->
                                        R.string.payment_error_dialog_title_timeout
                                    is PaymentResult.Failure.Contract ->
                                        R.string.payment_error_dialog_title_contract_error
                                    is PaymentResult.Failure.MdkError ->
                                        R.string.payment_error_dialog_title_mdk_error
                                    is PaymentResult.Failure.Pay3dSecureError ->
                                        R.string.payment_error_dialog_title_3d_secure_error
                                },
                                messageResId = when (result) {
                                    is PaymentResult.Failure.Maintenance ->
                                        R.string.payment_error_dialog_message_maintenance
                                    is PaymentResult.Failure.Internal ->
                                        R.string.payment_error_dialog_message_internal
                                    is PaymentResult.Failure.Network ->
                                        R.string.payment_error_dialog_message_network
                                    is PaymentResult.Failure.AlreadyPaid ->
                                        R.string.payment_error_dialog_message_already_paid
                                    is PaymentResult.Failure.Expired ->
                                        R.string.payment_error_dialog_message_expired
                                    is PaymentResult.Failure.Issuer ->
                                        R.string.payment_error_dialog_message_issuer_error
                                    is PaymentResult.Failure.IssuerNetwork ->
                                        R.string.payment_error_dialog_message_issuer_network_error
                                    is PaymentResult.Failure.Unexpected ->
                                        R.string.payment_error_dialog_message_unexpected
                                    is PaymentResult.Failure.Timeout ->
                                        R.string.payment_error_dialog_message_timeout
                                    is PaymentResult.Failure.Contract ->
                                        R.string.payment_error_dialog_message_contract_error
                                    is PaymentResult.Failure.MdkError ->
                                        R.string.payment_error_dialog_message_mdk_error
                                    is PaymentResult.Failure.Pay3dSecureError ->
                                        R.string.payment_error_dialog_message_3d_secure_error
                                }
                            )
                        }
                    }
                },
                onFailure = { throwable ->
                    if (throwable is CancellationException) throw throwable
                    crashlytics.recordException(throwable)
                    State.Failed(
                        actionOrDestinationId = R.id.action_alert_pop_back_payment_auth,
                        titleResId = R.string.payment_error_dialog_title_internal,
                        messageResId = R.string.payment_error_dialog_message_internal
                    )
                }
            )

            // Replaces the state with the result without looking at its current value, so any
            // state set elsewhere during the request is overwritten.
            _state.update { newState }
        }
    }

    /**
     * Starts the payment of the order; the card's authentication page then arrives as NeedAuth.
     */
    fun pay(
        orderId: OrderId,
        cardId: CreditCardId?,
        usePoint: ExternalPointService?,
        usePointQuantity: Int?,
        tPointNumber: String?,
        rPointId: String?,
        pointService: ExternalPointService?,
        couponId: String?,
        couponDescription: String?,
        isUsedCoupon: Boolean?,
        couponDisplayType: CouponDisplayType?,
        couponDiscountRate: Int?,
        couponDiscountPrice: Int?,
        couponExpiredDate: String?,
        couponReleaseDate: String?,
        couponNextAvailableDays: Int?,
    ) {
        // Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared; nothing
        // here changes the state before or after payStart.
        viewModelScope.launch {
            // Only the raw value of the card id is passed on, and a null cardId stays null; the
            // other arguments go through unchanged and in the same order.
            payStart(
                orderId, cardId?.rawValue, usePoint, usePointQuantity, tPointNumber, rPointId, pointService, couponId,
                couponDescription, isUsedCoupon, couponDisplayType, couponDiscountRate, couponDiscountPrice,
                couponExpiredDate, couponReleaseDate, couponNextAvailableDays,
            )
        }
    }

    /**
     * Screen states: check() moves NeedAuth or Checking to Checking, then to Finished, Failed or
     * Idle, and leaves the other states alone.
     */
    sealed interface State {
        object Initial : State
        /**
         * In this class, set only by a forced check whose failure is not Maintenance, Network or
         * AlreadyPaid.
         */
        object Idle : State
        data class NeedAuth(val auth: PaymentStart) : State
        data class Checking(val auth: PaymentStart) : State
        data class Finished(val result: PaymentHistory) : State
        /**
         * Holds a navigation action or destination id, or 0, plus the string resource ids for the
         * error dialog's title and message.
         */
        data class Failed(
            val actionOrDestinationId: Int,
            val titleResId: Int,
            val messageResId: Int
        ) : State
    }
}
