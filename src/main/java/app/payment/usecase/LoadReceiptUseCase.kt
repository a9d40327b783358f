/*
 * Runs LoadReceiptCoroutine on the IO dispatcher. It gives the coroutine this use case, for access
 * to the receipt repository, plus the call's arguments. The result is reported only through the
 * callbacks, and invoke returns after the chosen callback has finished.
 */
package app.payment.usecase

import infra.ReceiptRepository
import jp.co.syvarel.model.api.receipt.ReceiptDetailResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadReceiptUseCase(
    receiptRepository: ReceiptRepository,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val receiptRepository: ReceiptRepository = receiptRepository

    /**
     * [dispatcher] 上で領収書を取得し、結果に応じたコールバックを1つ呼ぶ。
     */
    suspend operator fun invoke(
        historyId: String,
        receiptNumber: String?,
        transactionId: String,
        pageNumber: Int?,
        pageSize: Int?,
        cardLast4: String,
        onSuccess: (ReceiptDetailResponse) -> Unit,
        onError: (Throwable?) -> Unit,
        onReset: () -> Unit,
        onUnavailable: () -> Unit,
    ) = withContext(dispatcher) {
        // Arguments are passed by position into LoadReceiptCoroutine's constructor, so reordering
        // either parameter list changes which value reaches the repository. onReset fills the
        // coroutine's onNotFound slot.
        LoadReceiptCoroutine(
            this@LoadReceiptUseCase, historyId, receiptNumber, transactionId, pageNumber, pageSize, cardLast4,
            onSuccess, onError, onReset, onUnavailable
        )()
    }
}
