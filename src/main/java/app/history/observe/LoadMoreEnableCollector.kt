/*
 * While the lifecycle is at least minState, each Unit from the flow marks the view model as
 * loading, then cancels the activity's helper job and clears it.
 */
package app.history.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreEnableCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val activity: SmilePointHistoryActivity
) {
    suspend fun collect() {
        // Restarts the collection whenever the owner reaches minState and cancels it when the
        // owner drops below that state.
        lifecycleOwner.repeatOnLifecycle(minState) {
            ErrorRecoveryLauncher(flow, activity).invoke()
        }
    }

    class ErrorRecoveryLauncher(
        private val flow: Flow<Unit>,
        private val activity: SmilePointHistoryActivity
    ) {
        suspend operator fun invoke() {
            flow.collect(ErrorRecoveryCollector(activity))
        }

        class ErrorRecoveryCollector(
            private val activity: SmilePointHistoryActivity
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                activity.viewModel.isLoading.value = true

                // ObserveDataCollector stores the job running this collector in helper, so
                // cancelling it here ends the collection after its first signal.
                activity.helper?.cancel()
                activity.helper = null
            }
        }
    }
}
