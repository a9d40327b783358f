package app.payment.usecase

import infra.ReceiptRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 領収書PDFダウンロード
 */
class DownloadReceiptPdfUseCase internal constructor(
    internal val receiptRepository: ReceiptRepository
) {
    /**
     * Internal so code in this module can run the download on IO.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

}
