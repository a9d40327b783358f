package jp.co.syvarel.payment.ui

/**
 * What the scanner screen asks its view model; R is the type of the answer.
 */
sealed interface ScannerAction<R> {
    /**
     * A text read from a QR code, to evaluate as a payment link. No answer.
     */
    data class ProcessLink(val value: String) : ScannerAction<Unit?>

    /**
     * Whether a code has been handled since the screen opened.
     */
    object HasBarScannerCalledBefore : ScannerAction<Boolean?>

    /**
     * The page that explains how to scan.
     */
    object UrlResource : ScannerAction<String?>
}
