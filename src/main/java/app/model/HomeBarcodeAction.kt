package app.model

sealed interface HomeBarcodeAction {
    /**
     * Only this subtype exists, so every reload carries fromScreen and isRefresh.
     */
    data class ReloadHomeBarcode(
        val fromScreen: Int,
        val isRefresh: Boolean
    ) : HomeBarcodeAction
}
