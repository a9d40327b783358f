/*
 * Attaches the activity's paging scroll listener to the history list while more items can be
 * loaded, and detaches it when no more can.
 */
package app.history.observe

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CanLoadMoreCollector(
    private val activity: SmilePointHistoryActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Timber.tag(activity.logTag)
        Timber.d("Can load more: $value")

        activity.apply {
            if (value) {
                // Removing before adding stops repeated true values from registering the same
                // listener twice.
                binding.rvHistory.removeOnScrollListener(scrollListener.value)
                binding.rvHistory.addOnScrollListener(scrollListener.value)
            } else
                binding.rvHistory.removeOnScrollListener(scrollListener.value)
        }
    }
}
