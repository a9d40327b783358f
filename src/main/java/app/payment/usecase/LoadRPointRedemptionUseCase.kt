/*
 * Exposes a cold flow of RedemptionState for a redemption id. Each collection runs a new
 * LoadRPointRedemptionCoroutine, which reads the account store and the repository held here.
 */
package app.payment.usecase

import infra.ExternalPointsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadRPointRedemptionUseCase(
    accountPreference: app.prefs.AccountStore,
    repository: ExternalPointsRepository
) {

    val accountPreference: app.prefs.AccountStore = accountPreference
    val repository: ExternalPointsRepository = repository

    /**
     * The points of the redemption with this id.
     */
    fun load(redemptionId: String): Flow<RedemptionState> = flow {
        LoadRPointRedemptionCoroutine(this@LoadRPointRedemptionUseCase, redemptionId)(this)
    }

    /**
     * A collector sees Loading first, then either Unavailable or Loaded with the redemption's
     * point count.
     */
    sealed interface RedemptionState {
        object Loading : RedemptionState
        object Unavailable : RedemptionState
        data class Loaded(val redemptionPoint: Int) : RedemptionState
    }
}
