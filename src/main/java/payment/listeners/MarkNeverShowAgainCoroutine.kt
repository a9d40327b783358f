/*
 * When the flag is set, saves never-show-again on the use case's dispatcher, then emits one Unit
 * to the caller's collector.
 */
package payment.listeners

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun markNeverShowAgainIfNeeded(
    viewModel: ManualViewModel,
    collector : FlowCollector<Unit>
) {
    if (viewModel.neverShowAgain.value) {
        withContext(viewModel.useCase.dispatcher) {
            viewModel.useCase.markAsNeverShowAgain()
        }
    }
    // Emits whether or not anything was saved.
    collector.emit(Unit)
}
