/*
 * Builds point-service link data in the view model's scope and publishes it as a Load state only
 * if no state has been set yet.
 */
package jp.co.syvarel.payment.ui

import androidx.lifecycle.viewModelScope
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun LinkPointServiceViewModel.buildLinkData(service: ExternalPointService) {
    viewModelScope.launch {
        val linkData = useCase(service)

        // Any existing non-null state is kept, so data that arrives late never overwrites a state
        // set earlier.
        state.update { state ->
            state ?: LinkPointServiceViewModel.LinkState.Load(service, linkData)
        }
    }
}
