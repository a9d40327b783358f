/*
 * Holds the manual screen's state: the never-show-again flag and the loaded banner. Each is a
 * public mutable flow with a read-only view. The top-level listener functions write these fields
 * directly.
 */
package payment.listeners

import androidx.lifecycle.ViewModel
import app.crashlytics.CrashlyticsLogging
import app.payment.usecase.MarkAsNeverShowAgainUseCase
import app.payment.usecase.PaymentManualUseCase
import jp.co.syvarel.model.api.PaymentBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ManualViewModel(
    val useCase: MarkAsNeverShowAgainUseCase,
    val bannerUseCase: PaymentManualUseCase,
    val crashlytics : CrashlyticsLogging
) : ViewModel() {
    val neverShowAgain = MutableStateFlow(false)

    /**
     * Stays null until loadPaymentBanner succeeds.
     */
    val paymentBanner = MutableStateFlow<PaymentBanner?>(null)

    val neverShowAgainFlow = neverShowAgain.asStateFlow()

    val paymentBannerFlow = paymentBanner.asStateFlow()
}
