package results

import jp.co.syvarel.model.api.receipt.ReceiptDetailResponse

/**
 * 領収書詳細取得の結果。
 */
sealed interface ReceiptResult {
    /** 取得できた領収書。 */
    data class Loaded(val response: ReceiptDetailResponse) : ReceiptResult

    /** 取得に失敗した。HTTPエラーなど原因が無い場合は null。 */
    data class Failed(val error: Throwable?) : ReceiptResult

    /** 領収書が無い（404）。 */
    object Empty : ReceiptResult

    /** サービス停止中（503）。 */
    object Unavailable : ReceiptResult
}
