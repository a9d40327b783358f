package app.payment.usecase

import app.analytics.Analytics
import infra.BrandRepository
import infra.ReceiptRepository
import infra.ServiceBundle
import infra.SessionDependencies
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the repositories and analytics that loadPaymentHistories reads.
 */
class LoadPaymentHistoriesUseCase(
    val receiptRepository: ReceiptRepository,
    val storeRepository: SessionDependencies,
    val brandRepository: BrandRepository,
    val splashRepository: ServiceBundle,
    val analytics: Analytics,
) {
    /**
     * Fixed to IO.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
