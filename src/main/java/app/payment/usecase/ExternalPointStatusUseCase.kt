/*
 * Exposes a service's external point link status as a cold Flow of State values, produced by
 * loadLinkStatus using the account store, repository and crash logger held here. State always
 * carries its service; Loading and Failed inherit the false isLinked default, and only Loaded
 * derives it from its status.
 */
package app.payment.usecase

import app.crashlytics.CrashlyticsLogging
import app.prefs.AccountStore
import infra.ExternalPointsRepository
import jp.co.syvarel.model.api.externalpoints.LinkStatus
import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ExternalPointStatusUseCase(
    internal val accountPreference: AccountStore,
    internal val repository: ExternalPointsRepository,
    internal val crashlytics: CrashlyticsLogging
) {
    /**
     * Loading first, then the link status of the service; see loadLinkStatus.
     */
    fun getLinkedService(service: ExternalPointService): Flow<State> = flow {
        // Runs only when the flow is collected, and runs again on each new collection.
        loadLinkStatus(service, this@ExternalPointStatusUseCase)
    }

    sealed interface State {
        val service: ExternalPointService

        val isLinked get() = false

        data class Loading(override val service: ExternalPointService) : State

        data class Failed(override val service: ExternalPointService, val error: Throwable) : State

        data class Loaded(
            override val service: ExternalPointService,
            val status: LinkStatus,
            val isPreviousSelected: Boolean,
            val tPointMemberId: String?
        ) : State {
            /**
             * For example, a Loaded whose status reports isSuccessful() true counts as linked,
             * whatever isPreviousSelected holds.
             */
            override val isLinked get() = status.isSuccessful()
        }
    }
}
