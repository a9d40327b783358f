/*
 * Holds the repositories, service bundle and analytics that loadPaymentHistories reads, and runs
 * that function on Dispatchers.IO. The store fetching and repository calls therefore run off the
 * caller's thread, and the callbacks are invoked on that dispatcher as well.
 */
package app.payment.usecase

import app.analytics.Analytics
import infra.BrandRepository
import infra.ReceiptRepository
import infra.ServiceBundle
import infra.SessionDependencies
import jp.co.syvarel.payment.model.PaymentHistoryData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPaymentHistoriesUseCase(
    val receiptRepository: ReceiptRepository,
    val storeRepository: SessionDependencies,
    val brandRepository: BrandRepository,
    val splashRepository: ServiceBundle,
    val analytics: Analytics,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * [dispatcher] 上で [loadPaymentHistories] を実行する。
     */
    suspend operator fun invoke(
        onSuccess: (PaymentHistoryData) -> Unit,
        onError: (Throwable?) -> Unit,
        onComplete: () -> Unit,
    ) = withContext(dispatcher) {
        // The labelled this passes the use case, not the coroutine scope that withContext
        // provides.
        loadPaymentHistories(this@LoadPaymentHistoriesUseCase, onSuccess, onError, onComplete)
    }
}
