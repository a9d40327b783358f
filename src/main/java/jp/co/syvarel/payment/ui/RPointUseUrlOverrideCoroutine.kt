/*
 * Loads redemption data for a URL and maps each loading, loaded or unavailable result to a UI
 * event published through uiStateFlow.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.RPointRedemptionEvent
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.UiState
import app.payment.usecase.LoadRPointRedemptionUseCase

internal suspend fun RPointRedemptionViewModel.shouldOverrideUrlLoading(url: String) {
    loadRPointRedemptionUseCase.load(url)
        .collect { state ->

            val event = when (state) {
                // The when has no else branch, so every redemption state must be listed here for
                // it to compile.
                LoadRPointRedemptionUseCase.RedemptionState.Loading -> RPointRedemptionEvent.RefreshEvent
                is LoadRPointRedemptionUseCase.RedemptionState.Loaded -> RPointRedemptionEvent.Success(url, state.redemptionPoint)
                LoadRPointRedemptionUseCase.RedemptionState.Unavailable -> RPointRedemptionEvent.CloseEvent
            }

            // Each event replaces the previous state value.
            uiStateFlow.value = UiState(event)
        }
}
