package results

import android.net.Uri

/**
 * 領収書PDF保存の結果。
 */
sealed interface ReceiptPdfResult {
    /** 保存したPDFの content Uri。 */
    data class Saved(val uri: Uri) : ReceiptPdfResult

    /** 保存に失敗した。HTTPエラーなど原因が無い場合は null。 */
    data class Failed(val error: Throwable?) : ReceiptPdfResult

    /** サービス停止中（503）。 */
    object Unavailable : ReceiptPdfResult
}
