/*
 * Runs QR evaluation on the IO dispatcher and supplies apiConstant, whose host the invoke class
 * compares with the scanned URL.
 */
package app.payment.usecase

import android.net.Uri
import app.api2.ConfigSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EvaluateQrCodeUseCase internal constructor(
    internal val apiConstant: ConfigSource
) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * QRコードを評価し、ダイナミックリンクのディープリンクを返す
     */
    suspend operator fun invoke(qrCode: String): Result<Uri?> = withContext(dispatcher) {
        // Errors come back as a failed Result.
        EvaluateQrCodeInvoke(qrCode, this@EvaluateQrCodeUseCase)()
    }
}
