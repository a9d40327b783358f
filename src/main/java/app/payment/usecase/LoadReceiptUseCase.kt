package app.payment.usecase

import infra.ReceiptRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the receipt repository and an IO dispatcher for callers.
 */
class LoadReceiptUseCase(
    receiptRepository: ReceiptRepository,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val receiptRepository: ReceiptRepository = receiptRepository

}
