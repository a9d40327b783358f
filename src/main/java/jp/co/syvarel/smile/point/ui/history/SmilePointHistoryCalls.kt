package jp.co.syvarel.smile.point.ui.history

import app.model.HistoryItem
import app.state2.UiState
import kotlinx.coroutines.flow.Flow

// The names the history view model and its event processing call, joined to the members that
// hold them.

internal fun processHistoryEventCoroutine(
    historyViewEvent: SmilePointHistoryAction,
    viewModel: SmilePointHistoryViewModel,
): Flow<UiState<Pair<List<HistoryItem>, Boolean>>> = viewModel.processHistoryEvent(historyViewEvent)

internal val SmilePointHistoryViewModel.visibleItems get() = getVisibleItems()

internal fun <T> Lazy<HashSet<T>>.add(element: T) = value.add(element)

internal suspend fun SmilePointHistoryViewModel.clearCachedItemsAndReload() = clearCachedItemsAndReload(this)
