package jp.co.syvarel.payment.ui

import qo.Flow
import qo.FlowCollector
import qo.p0_2

/**
 * 外部ポイント
 */
class CouponsMapper(
    private val source: p0_2<PaymentDetailViewModel.ViewState>,
) : Flow<PaymentDetailViewModel.ExternalPointProvidersState> {
    /**
     * Yields the external point provider state from source, once per source emission.
     */
    override suspend fun collect(collector: FlowCollector<PaymentDetailViewModel.ExternalPointProvidersState>) =
        source
            .collect(CouponsMapCollector(collector))
}
