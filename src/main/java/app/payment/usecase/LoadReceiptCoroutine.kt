/*
 * Fetches one receipt detail from the repository of LoadReceiptUseCase and calls the callback that
 * matches the ReceiptResult case. Nothing is returned, so callers learn the outcome only through
 * these callbacks.
 */
package app.payment.usecase

import results.ReceiptResult
import jp.co.syvarel.model.api.receipt.ReceiptDetailResponse

class LoadReceiptCoroutine(
    private val useCase: LoadReceiptUseCase,
    private val memberId: String,
    private val shopCode: String?,
    private val receiptNo: String,
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val sortKey: String,
    private val onSuccess: (ReceiptDetailResponse) -> Unit,
    private val onError: (Throwable?) -> Unit,
    private val onNotFound: () -> Unit,
    private val onUnavailable: () -> Unit,
) {

    suspend operator fun invoke() {
        // The fetch runs in the caller's coroutine context, which LoadReceiptUseCase sets to IO,
        // and the chosen callback runs in that same context. Failed passes its error, which may be
        // null, to onError. Exceptions thrown by getReceiptDetail are not caught here.
        when (val result = useCase.receiptRepository.getReceiptDetail(
            memberId,
            shopCode,
            receiptNo,
            pageNumber,
            pageSize,
            sortKey
        )) {
            is ReceiptResult.Loaded -> onSuccess(result.response)
            is ReceiptResult.Failed -> onError(result.error)
            is ReceiptResult.Empty -> onNotFound()
            is ReceiptResult.Unavailable -> onUnavailable()
        }
    }
}
