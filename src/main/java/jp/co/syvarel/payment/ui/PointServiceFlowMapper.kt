/*
 * Projects the UI state stream onto its nullable externalPointService.
 * PointServiceMappingCollector does the per-state mapping while the upstream StateFlow drives each
 * emission, so null passes through like any other value.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PointServiceFlowMapper(private val upstream: StateFlow<PaymentUsePointViewModel.UiState>) : Flow<ExternalPointService?> {
    override suspend fun collect(collector: FlowCollector<ExternalPointService?>) {
        val mapCollector = PointServiceMappingCollector(collector)
        upstream.collect(mapCollector)
    }
}
