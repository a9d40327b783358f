/*
 * Collects the links built from a link id and an optional key, and wraps each one in a LoadUrl UI
 * state.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.RPointRedemptionEvent
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel.UiState

internal suspend fun RPointRedemptionViewModel.init(linkId: Int, linkKey: String?) {
    buildRPointUseLinkUseCase.buildRPointLink(linkId, linkKey)
        .collect {
            // Each emitted link replaces the previous state value.
            uiStateFlow.value = UiState(RPointRedemptionEvent.LoadUrl(it.url, it.params))
        }
}
