/*
 * Holds the master API holder and an IO dispatcher. Loading the banner is delegated to
 * loadPaymentManualBanner, with this use case as its only argument.
 */
package app.payment.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PaymentManualUseCase(
    paymentManualRepository: infra.MasterApiHolder
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val manualRepository: infra.MasterApiHolder = paymentManualRepository

    /**
     * The banner shown on the how-to-pay screens.
     */
    suspend fun loadPaymentBanner() = loadPaymentManualBanner(this)
}
