package app.payment.usecase

import android.net.Uri
import results.ReceiptPdfResult

/**
 * [DownloadReceiptPdfUseCase.invoke]を実行する為のinvokeクラス
 *
 * コンストラクタに[receiptId]など[DownloadReceiptPdfUseCase.invoke]に必要な引数を予めセットし、
 * [invoke]メソッドで[DownloadReceiptPdfUseCase.invoke]の実行を行う
 *
 * [DownloadReceiptPdfUseCase.invoke]の実行結果を通知するコールバックとして、[onSuccess]、[onFailure]、[onComplete]を取る
 * 結果が成功の場合[onSuccess]、失敗の場合[onFailure]、[DownloadResult.Loading]の場合[onComplete]を実行する
 *
 * @property useCase 領収書PDFダウンロードユースケース
 * @param receiptId 領収書ID
 * @param deviceId デバイスID
 * @param accessToken アクセストークン
 * @param startPage 開始ページ
 * @param endPage 終了ページ
 * @param fileName ファイル名
 * @param mimeType MIMEタイプ
 * @param onSuccess [invoke]が成功した場合に流れてきたPDFのUriを引数に実行するコールバック
 * @param onFailure [invoke]が失敗した場合に流れてきたThrowableを引数に実行するコールバック
 * @param onComplete 結果が[DownloadResult.Loading]の場合に実行されるコールバック
 */
class DownloadReceiptPdfInvoke internal constructor(
    private val useCase: DownloadReceiptPdfUseCase,
    private val receiptId: String,
    private val deviceId: String?,
    private val accessToken: String,
    private val startPage: Int?,
    private val endPage: Int?,
    private val fileName: String,
    private val mimeType: String,
    private val onSuccess: (Uri) -> Unit,
    private val onFailure: (Throwable?) -> Unit,
    private val onComplete: () -> Unit
) {
    /**
     * Runs on the caller's coroutine context, with no dispatcher switch here, so the caller
     * decides which thread runs the download.
     */
    suspend operator fun invoke() {
        val result = useCase.receiptRepository.downloadReceiptPdf(
            receiptId,
            deviceId,
            accessToken,
            startPage,
            endPage,
            fileName,
            mimeType
        )
        // Exactly one callback fires per call. A Loading result calls onComplete, not onSuccess,
        // so no Uri is delivered in that case.
        when (result) {
            is ReceiptPdfResult.Saved -> onSuccess(result.uri)
            is ReceiptPdfResult.Failed -> onFailure(result.error)
            is ReceiptPdfResult.Unavailable -> onComplete()
        }
    }
}
