package jp.co.syvarel.payment.ui

import qo.FlowCollector

internal class PointProviderCollector(
    private val viewModel: PaymentDetailViewModel,
) : FlowCollector<PaymentDetailViewModel.UsePointSelectedState> {
    /**
     * Any selection state, whatever its subtype, only triggers startPaymentIfLoaded here.
     */
    override suspend fun emit(value: PaymentDetailViewModel.UsePointSelectedState) {
        viewModel.startPaymentIfLoaded()
    }
}
