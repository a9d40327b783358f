package jp.co.syvarel.smile.point.ui.history

/**
 * What the history screen asks its view model for. LoadHistory(delay) reloads the first page after
 * the delay; LoadHistory itself (its companion) loads the page after the shown items.
 */
internal sealed interface SmilePointHistoryAction {

    sealed interface Refresh : SmilePointHistoryAction {
        val delayMillis: Long
    }

    data class LoadHistory(val delay: Long) : Refresh {
        override val delayMillis: Long get() = delay

        companion object : SmilePointHistoryAction
    }

    object Retry : SmilePointHistoryAction
}

/**
 * One-off effects for the screen: Empty tells it that loading more gave nothing.
 */
internal sealed interface SmilePointHistoryEffect {
    object Empty : SmilePointHistoryEffect
}
