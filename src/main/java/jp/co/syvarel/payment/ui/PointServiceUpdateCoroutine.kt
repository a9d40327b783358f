/*
 * Drives the point service row from the view model: the nullable service is mapped out of uiState,
 * deduplicated, and handed to UsePointServiceCollector, which also reads strings through the
 * fragment.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PointServiceUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: FragmentUsePointBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = PointServiceFlowMapper(uiState)
        // Consecutive values that are equal by equals, including null followed by null, are
        // dropped, so the logo and name are not reloaded for them.
        val flow = mapper.distinctUntilChanged()
        val collector = UsePointServiceCollector(binding, fragment)
        flow.collect(collector)
    }
}
