/*
 * Discards the external point service it receives, including null, and calls the view model's
 * startPaymentIfLoaded once per emission.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.model.ExternalPointService
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalPointRefreshCollector(
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<ExternalPointService?> {
    override suspend fun emit(value: ExternalPointService?) {
        viewModel.startPaymentIfLoaded()
    }
}
