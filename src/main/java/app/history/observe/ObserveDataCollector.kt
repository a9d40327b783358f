/*
 * Reacts to error states of the history screen by toggling a scroll watcher. While the lifecycle
 * is at least minState, each Error state either starts a job that attaches a scroll listener and
 * feeds its signals to LoadMoreEnableCollector, or cancels the job already held in activity.helper
 * and clears that field. Other states are ignored. The helper field is the state this class shares
 * with LoadMoreEnableCollector, which also cancels and clears it.
 */
package app.history.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity
import jp.co.syvarel.smile.point.ui.history.HistoryViewState as SmilePointHistoryState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ObserveDataCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<SmilePointHistoryState>,
    private val activity: SmilePointHistoryActivity
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            ErrorStateCollectorLauncher(flow, activity).invoke()
        }
    }

    class ErrorStateCollectorLauncher(
        private val flow: Flow<SmilePointHistoryState>,
        private val activity: SmilePointHistoryActivity
    ) {
        suspend operator fun invoke() {
            flow.collect(ErrorStateCollector(activity))
        }

        class ErrorStateCollector(
            private val activity: SmilePointHistoryActivity
        ) : FlowCollector<SmilePointHistoryState> {
            override suspend fun emit(value: SmilePointHistoryState) {
                // Any state other than Error passes through without effect, so a running watcher
                // survives non-error updates.
                if (value is SmilePointHistoryState.Error) {
                    Timber.tag(activity.logTag).d("Start observeToEnableLoadMoreWhenError")

                    // Starts the scroll observation if none is running, otherwise stops it.
                    if (activity.helper == null) {
                        // callbackFlow is cold: the listener is attached only once
                        // LoadMoreEnableCollector collects this producer, and it is detached when
                        // that collection is cancelled.
                        val producer = callbackFlow<Unit> {
                            ScrollListenerAttacher(activity)(this)
                        }

                        // The launched job is kept in helper so that a later Error state, or the
                        // first scroll signal, can cancel it.
                        activity.helper = activity.lifecycleScope.launch {
                            LoadMoreEnableCollector(
                                activity,
                                Lifecycle.State.STARTED,
                                producer,
                                activity
                            ).collect()
                        }
                    } else {
                        activity.helper?.cancel()
                        activity.helper = null
                    }
                }
            }
        }
    }
}
