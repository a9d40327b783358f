package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.RPointUseViewModel.RPointRedemptionEvent
import jp.co.syvarel.payment.ui.RPointUseViewModel.UiState

internal suspend fun RPointUseViewModel.init(linkId: Int, linkKey: String) {
    pointServiceLinkUseCase.buildRPointLink(linkId, linkKey)
        .collect {
            // Each link the use case emits replaces the whole UI state with a new load event.
            uiStateFlow.value = UiState(RPointRedemptionEvent.LoadUrlEvent(it.url, it.params))
        }
}
