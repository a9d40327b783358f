/*
 * Runs the can-load-more collection only while the lifecycle owner is at least in minState,
 * starting it again each time that state is reached.
 */
package app.history.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import kotlinx.coroutines.flow.Flow

internal class ObserveCanLoadMoreContinuation(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: SmilePointHistoryActivity,
) {

    suspend fun invoke() {
        // Suspends until the owner is destroyed; dropping below minState cancels the block.
        lifecycleOwner.repeatOnLifecycle(minState) {
            CanLoadMoreFlowContinuation(flow, activity).invoke()
        }
    }
}
