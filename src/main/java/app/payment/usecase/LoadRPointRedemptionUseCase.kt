package app.payment.usecase

import infra.ExternalPointsRepository

class LoadRPointRedemptionUseCase(
    accountPreference: app.prefs.AccountStore,
    repository: ExternalPointsRepository
) {

    val accountPreference: app.prefs.AccountStore = accountPreference
    val repository: ExternalPointsRepository = repository

    /**
     * LoadRPointRedemptionCoroutine emits Loading first, then Loaded or Unavailable. No error
     * detail is carried.
     */
    sealed interface RedemptionState {
        object Loading : RedemptionState
        object Unavailable : RedemptionState
        data class Loaded(val redemptionPoint: Int) : RedemptionState
    }
}
