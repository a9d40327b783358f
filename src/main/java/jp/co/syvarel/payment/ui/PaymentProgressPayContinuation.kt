/*
 * Turns one payment attempt into the single PaymentProgressState that the progress dialog
 * observes. The use case runs inside runCatching, fold separates thrown exceptions from returned
 * PaymentResult values, and the chosen state is written to mutableState once at the end. Success
 * is reshaped into a PaymentHistory, and each returned failure kind maps to a fixed dialog title,
 * message and follow-up id. NavigateOnClickListener reads those ids and accepts only
 * R.id.payment_detail (navigate up), 0 (finish the activity) and
 * R.id.action_payment_progress_to_scanner, calling error on anything else, so every Failed built
 * here uses one of those three.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.payment.model.CreditCard
import jp.co.syvarel.payment.model.CreditCardBrand
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.OrderId
import jp.co.syvarel.payment.model.PaymentResult
import jp.co.syvarel.payment.model.PaymentStatus
import jp.co.syvarel.payment.ui.model.PaymentHistory
import jp.co.syvarel.payment.ui.model.PaymentMethod
import jp.co.syvarel.payment.ui.model.parseApiDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Pays for [orderId] with the selected options and publishes the outcome to the state:
 * [PaymentProgressViewModel.PaymentProgressState.Finished] with the payment history on success,
 * otherwise [PaymentProgressViewModel.PaymentProgressState.Failed] with the texts of the error
 * dialog. Exceptions thrown by the payment are recorded to Crashlytics.
 */

@Suppress("LongParameterList")
internal suspend fun PaymentProgressViewModel.pay(
    orderId: OrderId,
    barcodeId: String?,
    usePointService: ExternalPointService?,
    usePointQuantity: Int?,
    couponId: String?,
    creditCardId: String?,
    secondUsePointService: ExternalPointService?,
    secondUsePointQuantity: String?,
    brandId: String?,
    amountType: Boolean?,
    couponDisplayType: CouponDisplayType?,
    price: Int?,
    servicePrice: Int?,
    orderApiName: String?,
    orderDetailId: String?,
    amount: Int?,
) {
    // runCatching also catches CancellationException, which is why onFailure rethrows it first.
    // Without that, cancelling the calling coroutine would be recorded to Crashlytics and shown as
    // an internal error dialog instead of stopping the work.
    val result = runCatching {
        // Arguments are passed by name, so each use case parameter receives exactly the pay
        // parameter written beside it, whatever the declaration order; only orderId is unwrapped,
        // via rawValue.
        useCase.execute(
            orderId = orderId.rawValue,
            cardId = barcodeId,
            pointType = usePointService,
            pointCount = usePointQuantity,
            pointCardId = couponId,
            cardSecurityCode = creditCardId,
            usePointService = secondUsePointService,
            couponId = secondUsePointQuantity,
            couponTitle = brandId,
            isUsedCoupon = amountType,
            usingCouponKind = couponDisplayType,
            couponDiscountRate = price,
            couponDiscountYen = servicePrice,
            couponExpirationYYYYMMDD = orderApiName,
            couponPublishedYYYYMMDD = orderDetailId,
            couponApplyQuantity = amount,
        )
    }
    // Failures arrive by two routes: a thrown exception goes to onFailure and is recorded, while a
    // returned PaymentResult.Failure goes to onSuccess and is only mapped to dialog texts, never
    // recorded. The when below is the lambda's value and has no else branch, so the compiler
    // requires every PaymentResult subtype to be handled; a new subtype will not build until it is
    // mapped here. Every returned failure except AlreadyPaid and Expired, and every thrown
    // exception, sends the user back to R.id.payment_detail.
    val state = result.fold(
        onSuccess = result@{ payment ->
            return@result when (payment) {
                is PaymentResult.Success -> {
                    // Short alias for the payment record; every PaymentHistory field except brand
                    // comes from it or from a constant.
                    val pos = payment.payment
                    // A null pointType skips fromCode entirely and leaves linkedPointService null;
                    // only a present code is converted.
                    val selectedPointService = payment.payment.pointType
                        ?.let(ExternalPointService.Companion::fromCode)
                    // paymentStatus is fixed to PAYMENT_SUCCESS because only the Success branch
                    // reaches here. paymentAt is the API date-time string parsed by
                    // parseApiDateTime, and transactionId falls back to an empty string via
                    // orEmpty when transactionNumber is null.
                    PaymentProgressViewModel.PaymentProgressState.Finished(
                        result = PaymentHistory(
                            brand = payment.brand,
                            brandName = pos.brandType,
                            shopName = pos.branchName,
                            paymentStatus = PaymentStatus.PAYMENT_SUCCESS,
                            totalAmount = pos.calculatedAmount,
                            paymentAt = pos.paymentDatetime
                                .parseApiDateTime(),
                            paymentId = pos.paymentId,
                            paymentMethod = PaymentMethod(
                                creditCard = CreditCardBrand.fromApiName(pos.cardBrand)
                                    .let {
                                        // The brand is resolved from pos.cardBrand by
                                        // CreditCardBrand.fromApiName and paired with the card
                                        // number, with a null number turned into an empty string
                                        // so the Partial card is built either way.
                                        CreditCard.Partial(
                                            it,
                                            pos.cardNumber.orEmpty(),
                                        )
                                    },
                                transactionId = pos.transactionNumber
                                    .orEmpty(),
                                isFullDiscount = pos.isFullDiscount,
                            ),
                            linkedPointService = selectedPointService,
                            gainedPoints = pos.grantPointQuantity,
                            estimatedGainedSkPoint = pos.grantPlanSkPointQuantity,
                            amountWithoutTax = pos.amountWithoutTax,
                            amount = pos.amount,
                            servicePrice = pos.servicePrice,
                            calculatedCouponDiscountPrice = pos.calculatedCouponDiscountPrice,
                            redemptionPointQuantity = pos.redemptionPointQuantity,
                            usePointType = pos.usePointType,
                        ),
                    )
                }
                // 0 finishes the activity instead of navigating.
                is PaymentResult.Failure.AlreadyPaid ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = 0,
                        titleResId = R.string.payment_error_dialog_title_already_paid,
                        messageResId = R.string.payment_error_dialog_message_already_paid,
                    )
                is PaymentResult.Failure.Expired ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.action_payment_progress_to_scanner,
                        titleResId = R.string.payment_error_dialog_title_expired,
                        messageResId = R.string.payment_error_dialog_message_expired,
                    )
                is PaymentResult.Failure.Maintenance ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_maintenance,
                        messageResId = R.string.payment_error_dialog_message_maintenance,
                    )
                is PaymentResult.Failure.Internal ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_internal,
                        messageResId = R.string.payment_error_dialog_message_internal,
                    )
                is PaymentResult.Failure.Network ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_network,
                        messageResId = R.string.payment_error_dialog_message_network,
                    )
                is PaymentResult.Failure.Issuer ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_issuer_error,
                        messageResId = R.string.payment_error_dialog_message_issuer_error,
                    )
                is PaymentResult.Failure.IssuerNetwork ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_issuer_network_error,
                        messageResId = R.string.payment_error_dialog_message_issuer_network_error,
                    )
                is PaymentResult.Failure.Unexpected ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_unexpected,
                        messageResId = R.string.payment_error_dialog_message_unexpected,
                    )
                is PaymentResult.Failure.Timeout ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_timeout,
                        messageResId = R.string.payment_error_dialog_message_timeout,
                    )
                is PaymentResult.Failure.Contract ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_contract_error,
                        messageResId = R.string.payment_error_dialog_message_contract_error,
                    )
                is PaymentResult.Failure.MdkError ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_mdk_error,
                        messageResId = R.string.payment_error_dialog_message_mdk_error,
                    )
                is PaymentResult.Failure.Pay3dSecureError ->
                    PaymentProgressViewModel.PaymentProgressState.Failed(
                        actionOrDestinationId = R.id.payment_detail,
                        titleResId = R.string.payment_error_dialog_title_3d_secure_error,
                        messageResId = R.string.payment_error_dialog_message_3d_secure_error,
                    )
            }
        },
        onFailure = { throwable ->
            if (throwable is CancellationException) throw throwable
            crashlytics.recordException(throwable)
            PaymentProgressViewModel.PaymentProgressState.Failed(
                actionOrDestinationId = R.id.payment_detail,
                titleResId = R.string.payment_error_dialog_title_internal,
                messageResId = R.string.payment_error_dialog_message_internal,
            )
        },
    )
    // The lambda ignores the previous value, so this simply replaces whatever state is current,
    // whether Idle or an earlier result. StateFlow drops a value equal to the current one, and
    // Finished and Failed are data classes, so a second identical Failed, such as two Network
    // failures in a row, is not delivered to collectors again.
    mutableState.update { state }
}
