/*
 * Runs a payment result check for an order on a background dispatcher, holding the analytics,
 * crash logging and repositories that PaymentCheckResultRequest reads through its use case
 * reference.
 */
package app.payment.usecase

import app.analytics.Analytics
import app.crashlytics.CrashlyticsLogging
import infra.BrandRepository
import infra.MobilePaymentRepository
import jp.co.syvarel.payment.model.PaymentResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentCheckResultUseCase(
    internal val analytics: Analytics,
    internal val crashlytics: CrashlyticsLogging,
    internal val mobilePaymentRepository: MobilePaymentRepository,
    internal val brandRepository: BrandRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A new request object is built for each call; the dispatcher defaults to Dispatchers.IO, and
     * another can be passed to the constructor.
     */
    suspend fun request(orderId: String): PaymentResult =
        withContext(dispatcher) { PaymentCheckResultRequest(this@PaymentCheckResultUseCase, orderId)() }
}
