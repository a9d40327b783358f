package app.model

sealed interface HomeBarcodeAction {
    /**
     * Only this subtype exists, so every reload carries fromScreen and isRefresh.
     */
    data class ReloadHomeBarcode(
        val fromScreen: Int,
        val isRefresh: Boolean
    ) : HomeBarcodeAction

    /** The home point card shows the barcode (the point service is enabled for this user). */
    object Enabled : HomeBarcodeAction

    /** The home point card is hidden (the point service is off for this user). */
    object Disabled : HomeBarcodeAction
}
