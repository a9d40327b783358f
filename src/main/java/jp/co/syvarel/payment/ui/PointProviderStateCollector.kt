/*
 * Renders each external point provider update: the caution about point services shows when any
 * provider state is Failed, and the whole state list goes to the fragment's providers adapter.
 */
package jp.co.syvarel.payment.ui

import androidx.core.view.isVisible
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState
import kotlinx.coroutines.flow.FlowCollector

class PointProviderStateCollector(
    private val binding: FragmentPaymentDetailBinding,
    private val fragment: PaymentDetailFragment
) : FlowCollector<PaymentDetailViewModel.ExternalPointProvidersState> {
    override suspend fun emit(providerState: PaymentDetailViewModel.ExternalPointProvidersState) {
        // An empty state list gives false, so the caution is hidden.
        binding.cautionAboutPointService.isVisible =
            providerState.states.any { it is ExternalPointProviderState.Failed }

        fragment.pointProvidersAdapter.submitList(providerState.states)
    }
}
