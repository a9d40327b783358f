/*
 * Collects HistoryViewState updates into the activity's views only while the lifecycle owner is at
 * least in minState.
 */
package app.history.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.syvarel.smile.point.ui.history.HistoryViewState
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.Flow

internal class ObserveDataContinuation(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<HistoryViewState>,
    private val activity: SmilePointHistoryActivity,
) {

    suspend fun invoke() {
        // Each re-entry into minState starts a fresh collection with a new collector, and leaving
        // that state cancels the running one.
        lifecycleOwner.repeatOnLifecycle(minState) {
            UiStateFlowContinuation(flow, activity).invoke()
        }
    }
}
