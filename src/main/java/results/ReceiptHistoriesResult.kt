package results

import jp.co.syvarel.model.api.receipt.ReceiptHistoriesResponse

/**
 * 領収書履歴取得の結果。
 */
sealed interface ReceiptHistoriesResult {
    /** 取得できた履歴。 */
    data class Loaded(val response: ReceiptHistoriesResponse) : ReceiptHistoriesResult

    /** 取得に失敗した。HTTPエラーなど原因が無い場合は null。 */
    data class Failed(val error: Throwable?) : ReceiptHistoriesResult

    /** サービス停止中（503）。 */
    object Unavailable : ReceiptHistoriesResult
}
