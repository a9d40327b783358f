/*
 * Keeps the selection widgets in step with the view model: selections are mapped from uiState,
 * equal consecutive ones are dropped, and PointSelectionCollector redraws on each change.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PointSelectionUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: FragmentUsePointBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = PointSelectionFlowMapper(uiState)
        // Because of distinctUntilChanged, a state change that leaves selected as it was, such as
        // a new submit flag, does not redraw the checkboxes.
        val flow = mapper.distinctUntilChanged()
        val collector = PointSelectionCollector(binding)
        flow.collect(collector)
    }
}
