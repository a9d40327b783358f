package app.payment.usecase

import app.prefs.ManualScanSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 今後表示しないよう設定する
 */
class MarkAsNeverShowAgainUseCase internal constructor(
    internal val paymentPreference: ManualScanSettings
) {
    /**
     * Internal so code in this module can run the preference write on IO.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Stores that the how-to-pay screen is not shown before scanning any more.
     */
    suspend fun markAsNeverShowAgain() = MarkAsNeverShowAgainInvoke(this)()

}
