package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.ScannerViewModel.ScannerState

/**
 * Evaluates a given URI from a QR code.
 *
 * This function calls the [EvaluateQrCodeUseCase] to process the provided URI,
 * setting the state to [ScannerState.Loading] at the start and updating the state
 * to [ScannerState.Done], [ScannerState.Invalid], or [ScannerState.Failed] based
 * on the result.
 *
 */
internal suspend fun ScannerViewModel.evaluateTablePaymentUri(uri: String): Any = when {
    // A scan that arrives while another is being evaluated is ignored and returns Unit.
    state.value is ScannerState.Loading -> Unit
    else -> {
        state.value = ScannerState.Loading

        val result = useCase(uri)

        val deepLinkUri = result.getOrNull()

        state.value = when {
            // Failure is checked first because getOrNull gives null both for a failure and for a
            // successful null.
            result.isFailure -> ScannerState.Failed
            deepLinkUri != null -> ScannerState.Done(deepLink = deepLinkUri)
            else -> ScannerState.Invalid
        }
    }
}
