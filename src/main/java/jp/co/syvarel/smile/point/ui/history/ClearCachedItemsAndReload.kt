/*
 * Empties the use case's cached history items, then dispatches a LoadHistory with zero delay so
 * the list reloads.
 */
package jp.co.syvarel.smile.point.ui.history

internal suspend fun clearCachedItemsAndReload(viewModel: SmilePointHistoryViewModel) {
    viewModel.smilePointUseCase.clearCachedHistoryItems()
    viewModel.dispatchEvent(SmilePointHistoryAction.LoadHistory(delay = 0L))
}
