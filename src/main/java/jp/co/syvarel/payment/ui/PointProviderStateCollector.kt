package jp.co.syvarel.payment.ui

import androidx.core.view.isVisible
import app.gusto.util.CheckoutFormBinding
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import kotlinx.coroutines.flow.FlowCollector

class PointProviderStateCollector(
    private val binding: CheckoutFormBinding,
    private val fragment: PaymentDetailFragment
) : FlowCollector<PaymentDetailViewModel.ExternalPointProvidersState> {
    override suspend fun emit(providerState: PaymentDetailViewModel.ExternalPointProvidersState) {
        binding.cautionAboutPointService.isVisible =
            providerState.providerStates.any { it is ExternalPointProviderState.Failed }

        fragment.pointProvidersAdapter.submitList(providerState.providerStates)
    }
}
