/*
 * Holds the receipt PDF download state for the receipt screen and starts downloads.
 * downloadReceiptPdf launches a DownloadReceiptPdfCoroutine in viewModelScope, and that coroutine
 * writes ReceiptDownloadState values into mutableState. The screen observes those values through
 * the read-only uiState.
 */
package jp.co.syvarel.payment.ui.histories

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.payment.usecase.DownloadReceiptPdfUseCase
import jp.co.syvarel.payment.ui.model.ReceiptDetail

internal class PaymentReceiptViewModel(
    internal val downloadReceiptPdfUseCase: DownloadReceiptPdfUseCase,
) : ViewModel() {

    sealed interface ReceiptDownloadState {

        object DownloadInProgress : ReceiptDownloadState

        data class DownloadSuccess(
            val uri: Uri?,
        ) : ReceiptDownloadState

        object DownloadFailed : ReceiptDownloadState

        object DownloadReset : ReceiptDownloadState

        object DownloadCancelled : ReceiptDownloadState
    }

    /**
     * Internal so DownloadReceiptPdfCoroutine can write it. It starts at DownloadReset, and
     * because a StateFlow keeps only the latest value, setting the same object again emits nothing
     * new.
     */
    internal val mutableState =
        MutableStateFlow<ReceiptDownloadState>(ReceiptDownloadState.DownloadReset)
    val uiState = mutableState.asStateFlow()

    /**
     * 表示中の領収書のPDFを保存する。
     */
    fun downloadPDF(detail: ReceiptDetail) = downloadReceiptPdf(
        detail.receiptType, detail.slipNo, detail.branchCode, detail.registerNum, detail.receiptNum,
        detail.businessDate, detail.paymentDatetime
    )

    fun downloadReceiptPdf(
        historyId: String,
        receiptNumber: String?,
        transactionId: String,
        pageNumber: Int?,
        pageSize: Int?,
        cardLast4: String,
        merchantName: String,
    ) {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
        // Each call starts a separate job, and concurrent downloads all write to the same state.
        viewModelScope.launch {
            DownloadReceiptPdfCoroutine(
                viewModel = this@PaymentReceiptViewModel,
                historyId = historyId,
                receiptNumber = receiptNumber,
                transactionId = transactionId,
                pageNumber = pageNumber,
                pageSize = pageSize,
                cardLast4 = cardLast4,
                merchantName = merchantName,
            )()
        }
    }
}
