/*
 * Sends one calculation request through the repository of the owning CalculateAmountUseCase and
 * turns the outcome into a CalculationResult. A response is wrapped as Success. A
 * MobilePaymentException is recorded to crash logging and mapped by its reason string to a Failure
 * case. Other exception types are not caught and reach the caller.
 */
package app.payment.usecase

import jp.co.syvarel.model.api.mobilepayment.CalculationRequest
import jp.co.syvarel.model.exception.MobilePaymentException
import jp.co.syvarel.payment.model.CalculationResult
import jp.co.syvarel.payment.model.MobilePaymentErrorReason

class CalculateAmountCoroutine(
    val amount: Int?,
    private val useCase: CalculateAmountUseCase,
    private val memberId: String,
    private val orderId: String?,
    private val action: String?,
    private val ticketId: String?,
    private val minAmount: Int?,
    private val maxAmount: Int?,
    private val pointType: String?,
) {

    suspend operator fun invoke(
    ): CalculationResult {
        try {
            // With amount 300 and a null pointType, "SK_POINT" is sent as the point type. With
            // amount 0 or null, null is sent whatever pointType holds.
            return useCase.repository.calculation(
                CalculationRequest(
                    memberId,
                    orderId,
                    amount,
                    // the point type is only sent for a positive amount
                    amount?.takeIf { it > 0 }?.let { pointType ?: "SK_POINT" },
                    action,
                    ticketId,
                    minAmount,
                    maxAmount,
                )
            ).let { CalculationResult.Success(it) }
        } catch (e: MobilePaymentException) {
            // Recorded before mapping, so expected outcomes such as Expired or AlreadyPaid are
            // logged too.
            useCase.crashlytics.recordException(e)
            // An empty reason becomes Internal without being parsed by fromValue.
            return if (e.reason.isEmpty()) {
                CalculationResult.Failure.Internal
            } else
                when (MobilePaymentErrorReason.fromValue(e.reason)) {
                    MobilePaymentErrorReason.Known.ORDER_NOT_EXIST -> CalculationResult.Failure.Expired
                    MobilePaymentErrorReason.Known.ORDER_SETTLED -> CalculationResult.Failure.AlreadyPaid
                    MobilePaymentErrorReason.Known.ORDER_EXPIRED -> CalculationResult.Failure.Expired
                    MobilePaymentErrorReason.Known.POINT_QUANTITY_INVALID -> CalculationResult.Failure.Internal
                    else ->
                        CalculationResult.Failure.Unexpected
                }
        }
    }
}
