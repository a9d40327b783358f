/*
 * Collects the view-state flow into a new UiStateCollector for the activity, suspending until the
 * flow completes or is cancelled.
 */
package app.history.observe

import jp.co.syvarel.smile.point.ui.history.HistoryViewState
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.Flow

internal class UiStateFlowContinuation(
    private val flow: Flow<HistoryViewState>,
    private val activity: SmilePointHistoryActivity,
) {

    suspend fun invoke() {
        flow.collect(UiStateCollector(activity))
    }
}
