package app.payment.usecase

import app.crashlytics.CrashlyticsLogging
import infra.MobilePaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * CalculateAmountCoroutine uses crashlytics to record each MobilePaymentException.
 */
class CalculateAmountUseCase(
    mobilePaymentRepository: MobilePaymentRepository,
    crashlytics: CrashlyticsLogging,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val repository: MobilePaymentRepository = mobilePaymentRepository
    val crashlytics: CrashlyticsLogging = crashlytics

}
