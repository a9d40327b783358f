/*
 * Collects the boolean flow into a CanLoadMoreCollector bound to the activity, suspending until
 * the flow completes.
 */
package app.history.observe

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.Flow

internal class CanLoadMoreFlowContinuation(
    private val flow: Flow<Boolean>,
    private val activity: SmilePointHistoryActivity,
) {

    suspend fun invoke() {
        flow.collect(CanLoadMoreCollector(activity))
    }
}
