/*
 * Watches the link status of the T, R and D point services and keeps the view state's provider
 * list and selected service in step with it. Each service's status flow comes from the view
 * model's use case, and the flows are combined and keyed by service. Each status is turned into a
 * UI provider state, and the list is sorted by the service enum's declaration order. Every
 * combined emission replaces the provider list and recomputes the selected service in the shared
 * mutable view state.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.PaymentDetailViewModel.ExternalPointProvidersState
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.payment.usecase.ExternalPointStatusUseCase

private class ExternalPointServicesLoader(
    private val viewModel: PaymentDetailViewModel,
) {
    /**
     * Suspends for as long as the combined flow keeps emitting and returns only once all three
     * status flows complete.
     */
    suspend fun loadExternalPointServices() {
        val useCase = this.viewModel.loadExternalPointLinkStatusUseCase
        // combine emits nothing until each of the three flows has emitted at least once, then
        // emits again whenever any one of them emits.
        combine(
            flows = listOf(
                useCase(ExternalPointService.T_POINT),
                useCase(ExternalPointService.R_POINT),
                useCase(ExternalPointService.D_POINT),
            ),
        ) { state ->
            state.associateBy { it.service }
        }.map {
            // Keying by service means that if two statuses carry the same service, only the later
            // one in list order survives.
            it.map { (service, state) ->
                when (state) {
                    is ExternalPointStatusUseCase.State.Failed -> {
                        ExternalPointProviderState.Failed(service = service, error = state.error)
                    }
                    is ExternalPointStatusUseCase.State.Loaded -> {
                        if (state.isLinked) {
                            // The member id comes from the field named tPointMemberId whichever
                            // service is linked.
                            ExternalPointProviderState.Linked(
                                service = service,
                                isPreviousSelected = state.isPreviousSelected,
                                memberId = state.tPointMemberId,
                            )
                        } else {
                            ExternalPointProviderState.NotLinked(service = service)
                        }
                    }
                    is ExternalPointStatusUseCase.State.Loading -> {
                        ExternalPointProviderState.Loading(service = service)
                    }
                }
            }.sortedBy {
                // Sorting by ordinal gives a fixed order no matter how the keyed map iterates.
                it.service.ordinal
            }
        }.collect { providerState ->
            this.viewModel.mutableViewState.update { current ->
                // Prefer the previously selected linked service, otherwise the first linked one.
                val selectedService = providerState.find { it is ExternalPointProviderState.Linked && it.isPreviousSelected }?.service
                    ?: providerState.find { it.isLinked }?.service
                // When no service is linked the selection becomes null, replacing any earlier
                // choice.
                current.copy(
                    externalPointProviderState = ExternalPointProvidersState(providerStates = providerState),
                    selectedExternalPointService = selectedService,
                )
            }
        }
    }
}
