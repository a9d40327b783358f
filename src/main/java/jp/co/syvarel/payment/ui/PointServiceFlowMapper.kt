package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import qo.p0_2

/**
 * Flow of the external point service with one emission per upstream UI state, nulls included.
 */
class PointServiceFlowMapper(private val upstream: p0_2<PaymentUsePointViewModel.UiState>) : Flow<ExternalPointService?> {
    override suspend fun collect(collector: FlowCollector<ExternalPointService?>) {
        val mapCollector = PointServiceMappingCollector(collector)
        upstream.collect(mapCollector)
    }
}
