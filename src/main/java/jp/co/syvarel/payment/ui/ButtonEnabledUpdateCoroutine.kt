/*
 * Binds the submit button's enabled flag to the view model's UI state: the mapped flag stream is
 * deduplicated and then applied to the binding by SubmitButtonEnabledCollector.
 */
package jp.co.syvarel.payment.ui

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ButtonEnabledUpdateCoroutine(
    private val fragment: PaymentUsePointFragment,
    private val binding: FragmentUsePointBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModel.uiState
        val mapper = ButtonEnabledFlowMapper(uiState)
        val flow = mapper.distinctUntilChanged()
        val collector = SubmitButtonEnabledCollector(binding)
        // This call suspends for as long as the calling coroutine stays active, because a
        // StateFlow never completes.
        flow.collect(collector)
    }
}
