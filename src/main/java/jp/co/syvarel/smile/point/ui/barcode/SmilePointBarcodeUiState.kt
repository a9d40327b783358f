package jp.co.syvarel.smile.point.ui.barcode

import app.history.SmilePointBarcode

/**
 * What the home screen's point barcode card shows: the barcode being fetched, a failure, or the
 * member's barcode with its point balance.
 */
sealed class SmilePointBarcodeUiState {
    object Loading : SmilePointBarcodeUiState()
    object Error : SmilePointBarcodeUiState()
    data class Loaded(val barcode: SmilePointBarcode) : SmilePointBarcodeUiState()
}
