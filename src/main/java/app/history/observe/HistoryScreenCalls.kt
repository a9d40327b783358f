package app.history.observe

import smilebinding.ActivitySmilePointHistoryBinding

// The history screen's list, under the name the scroll listener calls it.
internal val ActivitySmilePointHistoryBinding.recyclerView get() = rvHistory
