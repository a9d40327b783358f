/*
 * Holds the repository, the crash logger and the IO dispatcher that CalculateAmountCoroutine reads
 * through its useCase reference. Each invoke switches to that dispatcher, runs a new
 * CalculateAmountCoroutine built from the call's arguments and returns its CalculationResult.
 */
package app.payment.usecase

import app.crashlytics.CrashlyticsLogging
import infra.MobilePaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import jp.co.syvarel.payment.model.CalculationResult
import jp.co.syvarel.payment.model.OrderId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalculateAmountUseCase(
    mobilePaymentRepository: MobilePaymentRepository,
    crashlytics: CrashlyticsLogging,
) {
    /**
     * Fixed to IO; invoke runs the whole request, including exception mapping and crash logging,
     * on this dispatcher.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val repository: MobilePaymentRepository = mobilePaymentRepository
    val crashlytics: CrashlyticsLogging = crashlytics

    /**
     * 注文の金額を計算する。pointType is the service whose points are used, and
     * externalPointServiceId the service that earns points.
     */
    suspend operator fun invoke(
        orderId: OrderId,
        pointType: String?,
        pointQuantity: Int,
        externalPointServiceId: String?,
        couponItemId: String?,
        couponDisplayType: String?,
        maxDiscountPrice: Int?,
        minDiscountRate: Int?,
    ): CalculationResult = withContext(dispatcher) {
        // A new coroutine object is made per call, so no request state is shared between calls.
        // Values are passed by name into the coroutine's fields exactly as listed here.
        CalculateAmountCoroutine(
            amount = pointQuantity,
            useCase = this@CalculateAmountUseCase,
            memberId = orderId.rawValue,
            orderId = externalPointServiceId,
            action = couponItemId,
            ticketId = couponDisplayType,
            minAmount = minDiscountRate,
            maxAmount = maxDiscountPrice,
            pointType = pointType,
        )()
    }
}
