package jp.co.syvarel.payment.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.payment.usecase.EvaluateQrCodeUseCase

/**
 * ViewModel for the scanner screen.
 *
 * This ViewModel is responsible for processing URIs scanned from QR codes.
 * It uses the [EvaluateQrCodeUseCase] to validate the URI and extract the
 * associated deeplink.
 */
class ScannerViewModel(
    internal val useCase: EvaluateQrCodeUseCase,
) : ViewModel() {

    /**
     * Sealed interface representing the various states of the scanner.
     */
    sealed interface ScannerState {
        /**
         * The initial state, indicating that the scanner is waiting for a URI.
         */
        object Idle : ScannerState

        /**
         * The state indicating that a URI is being processed.
         */
        object Loading : ScannerState

        /**
         * The state indicating that the scanner is done, and the deeplink was found.
         *
         * @property deepLink The deeplink found from the QR code.
         */
        data class Done(val deepLink: Uri) : ScannerState

        /**
         * The state indicating that the scanner has failed to process the URI due to an error.
         */
        object Failed : ScannerState

        /**
         * The state indicating that the scanner has failed to process the URI because it was invalid.
         */
        object Invalid : ScannerState
    }

    /**
     * Internal so evaluateTablePaymentUri can write it. Loading doubles as a busy flag, and a new
     * evaluation is skipped while it is set. Failed means the use case returned a failure, while
     * Invalid means it succeeded without a deeplink.
     */
    internal val state = MutableStateFlow<ScannerState>(ScannerState.Idle)

    /**
     * A state flow that emits the current state of the scanner.
     */
    val stateFlow = state.asStateFlow()

    /**
     * Answers the screen: a read link is evaluated, the scanner tells whether it has handled a
     * code, and the how-to page comes from the settings.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> handleAction(action: ScannerAction<R>): R = when (action) {
        is ScannerAction.ProcessLink -> {
            viewModelScope.launch { evaluateTablePaymentUri(action.value) }
            null
        }
        ScannerAction.HasBarScannerCalledBefore -> state.value !is ScannerState.Idle
        ScannerAction.UrlResource -> useCase.apiConstant.currentUrl()
    } as R
}
