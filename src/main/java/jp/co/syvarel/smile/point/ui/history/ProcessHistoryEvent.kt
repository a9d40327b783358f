package jp.co.syvarel.smile.point.ui.history

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.HistoryItem
import app.state2.UiState
import smile.point.getHistoryBlock
import smile.point.loadHistoryAfter

/**
 * Emits at most one placeholder state first, then exactly one Content or Error carrying the item
 * list and flag.
 */
internal fun SmilePointHistoryViewModel.processHistoryEvent(event: SmilePointHistoryAction): Flow<UiState<Pair<List<HistoryItem>, Boolean>>> = flow {
    val loadMore = event == SmilePointHistoryAction.LoadHistory
    // Read before any fetch. An empty cache means nothing has loaded yet, so a refresh shows
    // Loading and fetches the first block.
    val firstPage = smilePointUseCase.isPointHistoryCacheEmpty()

    when {
        loadMore -> {
            // Keep the shown items and append a loading row below them
            emit(UiState.Content((visibleItems + HistoryItem.Loading) to true))
        }

        event is SmilePointHistoryAction.Refresh -> {
            // A refresh with a zero delay and a filled cache emits nothing before the result.
            if (firstPage) {
                // Show the loading state when nothing has been fetched yet
                emit(UiState.Loading)
            } else if (event.delayMillis != 0L) {
                // Wait before refreshing the page contents
                emit(UiState.Loading)
                delay(event.delayMillis)
            }
        }
    }

    // Any exception becomes UiState.Error instead of escaping the flow. This includes last()
    // throwing when no date group is visible.
    smilePointUseCase.runCatching {
        when {
            loadMore -> {
                // Load the page that follows the last date group shown
                val lastDate = visibleItems.filterIsInstance<HistoryItem.GroupDate>().last()
                val nextPage = loadHistoryAfter(lastDate)
                val visibleItems = visibleItems
                // The previously visible items come first, without the loading row appended above,
                // followed by the items of the new page.
                nextPage.copy(
                    first = visibleItems.filterNot { it == HistoryItem.Loading } + nextPage.first
                )
            }

            firstPage -> {
                getHistoryBlock().let { block ->
                    block.first to block.second
                }
            }

            else -> {
                fetchPointInfo()
            }
        }
    }.also { resultOf ->
        resultOf.fold(
            onSuccess = { emit(UiState.Content(it)) },
            onFailure = { emit(UiState.Error(it)) }
        )
    }
}
