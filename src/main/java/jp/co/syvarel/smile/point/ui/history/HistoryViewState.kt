/*
 * Represents the history screen as one of three states: loading, failed, or listing items.
 */
package jp.co.syvarel.smile.point.ui.history

import app.model.HistoryItem

sealed interface HistoryViewState {
    object Loading : HistoryViewState
    data class Error(val error: Throwable) : HistoryViewState
    data class Content(val items: List<HistoryItem>) : HistoryViewState
}
