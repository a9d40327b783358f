/*
 * Holds the state of linking an external point service. The state starts unset and reaches
 * observers only once something sets it. Load carries the link data built for a service, while
 * Cancelled and Linked report outcomes. state and useCase are internal so the buildLinkData
 * extension can use them.
 */
package jp.co.syvarel.payment.ui

import androidx.lifecycle.ViewModel
import app.api2.ConfigSource
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PointServiceLinkData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.payment.usecase.BuildPointServiceLinkDataUseCase

class LinkPointServiceViewModel(
    internal val apiConstant: ConfigSource,
    internal val useCase: BuildPointServiceLinkDataUseCase,
) : ViewModel() {

    sealed interface LinkState {
        data class Cancelled(
            val service: ExternalPointService,
        ) : LinkState

        data class Linked(
            val service: ExternalPointService,
        ) : LinkState

        data class Load(
            val service: ExternalPointService,
            val data: PointServiceLinkData,
        ) : LinkState
    }

    /**
     * Null means no state yet. buildLinkData fills it only while it is still null.
     */
    internal val state = MutableStateFlow<LinkState?>(null)

    /**
     * filterNotNull hides the initial null, so collectors get nothing until a state is set.
     */
    val stateFlow: Flow<LinkState> = state.asStateFlow().filterNotNull()
}
