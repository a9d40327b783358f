package app.history.observe

import jp.co.syvarel.smile.point.ui.history.HistoryViewState
import smilebinding.ActivitySmilePointHistoryBinding

// The history screen's list, under the name the scroll listener calls it.
internal val ActivitySmilePointHistoryBinding.recyclerView get() = rvHistory

// The failure of the error state, under the name the state collector reads.
internal val HistoryViewState.Error.throwable get() = error
