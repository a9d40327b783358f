/*
 * Saves a receipt PDF by moving to the IO dispatcher and handing every argument and callback to
 * DownloadReceiptPdfInvoke, which calls receiptRepository and runs one callback for the result.
 */
package app.payment.usecase

import android.net.Uri
import infra.ReceiptRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 領収書PDFダウンロード
 */
class DownloadReceiptPdfUseCase internal constructor(
    internal val receiptRepository: ReceiptRepository
) {
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * [dispatcher] 上で領収書PDFを保存し、結果に応じたコールバックを1つ呼ぶ。
     */
    suspend operator fun invoke(
        historyId: String,
        receiptNumber: String?,
        transactionId: String,
        pageNumber: Int?,
        pageSize: Int?,
        cardLast4: String,
        merchantName: String,
        onSuccess: (Uri) -> Unit,
        onError: (Throwable?) -> Unit,
        onComplete: () -> Unit,
    ) = withContext(dispatcher) {
        // Arguments are passed by position, so their order must follow the invoke class's
        // constructor exactly.
        DownloadReceiptPdfInvoke(
            this@DownloadReceiptPdfUseCase, historyId, receiptNumber, transactionId, pageNumber, pageSize, cardLast4,
            merchantName, onSuccess, onError, onComplete
        )()
    }
}
