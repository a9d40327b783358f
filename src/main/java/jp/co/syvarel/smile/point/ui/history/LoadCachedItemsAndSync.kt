/*
 * Dispatches an immediate LoadHistory, returns early when isPointHistoryCacheEmpty reports true,
 * and otherwise calls getHistoryBlock, dispatching a second LoadHistory with a 2000 ms delay when
 * the result's third flag is true.
 */
package jp.co.syvarel.smile.point.ui.history

import smile.point.getHistoryBlock

internal suspend fun loadCachedItemsAndSync(viewModel: SmilePointHistoryViewModel) {
    viewModel.dispatchEvent(action = SmilePointHistoryAction.LoadHistory(delay = 0L))

    if (viewModel.smilePointUseCase.isPointHistoryCacheEmpty()) return

    // Sync failures are swallowed; the cached items stay on screen.
    runCatching {
        val syncResult = viewModel.smilePointUseCase.getHistoryBlock()

        if (syncResult.third) {
            viewModel.dispatchEvent(action = SmilePointHistoryAction.LoadHistory(delay = 2000L))
        }
    }
}
