/*
 * Runs one receipt PDF download through the view model's use case and turns its callbacks into
 * states on the shared mutableState. Success carries the returned Uri, an error becomes
 * DownloadFailed and completion becomes DownloadCancelled. When the suspending call returns, the
 * state is set to DownloadReset.
 */
package jp.co.syvarel.payment.ui.histories

internal class DownloadReceiptPdfCoroutine(
    private val viewModel: PaymentReceiptViewModel,
    private val historyId: String,
    private val receiptNumber: String?,
    private val transactionId: String,
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val cardLast4: String,
    private val merchantName: String,
) {
    suspend operator fun invoke() {
        viewModel.downloadReceiptPdfUseCase(
            historyId = historyId,
            receiptNumber = receiptNumber,
            transactionId = transactionId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            cardLast4 = cardLast4,
            merchantName = merchantName,
            onSuccess = {
                viewModel.mutableState.value =
                    PaymentReceiptViewModel.ReceiptDownloadState.DownloadSuccess(
                        it,
                    )
            },
            onError = {
                viewModel.mutableState.value = PaymentReceiptViewModel.ReceiptDownloadState.DownloadFailed
            },
            onComplete = {
                viewModel.mutableState.value = PaymentReceiptViewModel.ReceiptDownloadState.DownloadCancelled
            },
        )
        // Runs after the use case call returns, so it overwrites any state a callback set during
        // that call; a slow StateFlow collector may see only this value.
        viewModel.mutableState.value = PaymentReceiptViewModel.ReceiptDownloadState.DownloadReset
    }
}
