/*
 * Bridges RecyclerView scrolling into a callbackFlow producer. The attacher registers a
 * LoadMoreScrollListener, then suspends until the producer closes or its collector is cancelled,
 * when ScrollListenerDetacher removes that same listener. The listener sends Unit only while the
 * last visible row lies before the adapter's final two rows.
 */
package app.history.observe

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import timber.log.Timber

class ScrollListenerAttacher(
    private val activity: SmilePointHistoryActivity
) {
    suspend operator fun invoke(producer: ProducerScope<Unit>) {
        val listener = LoadMoreScrollListener(activity, producer)
        Timber.tag(activity.logTag).d("addOnScrollListener")
        activity.binding.recyclerView.addOnScrollListener(listener)
        // awaitClose keeps the callbackFlow open; if the block returned without it, callbackFlow
        // would fail with an exception.
        producer.awaitClose(ScrollListenerDetacher(activity, listener))
    }

    class ScrollListenerDetacher(
        private val activity: SmilePointHistoryActivity,
        private val listener: LoadMoreScrollListener
    ) : () -> Unit {
        override operator fun invoke() {
            Timber.tag(activity.logTag).d("removeOnScrollListener")
            activity.binding.recyclerView.removeOnScrollListener(listener)
        }
    }

    class LoadMoreScrollListener(
        private val activity: SmilePointHistoryActivity,
        private val producer: ProducerScope<Unit>
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastVisibleItemPosition =
                (activity.layoutManager.value as LinearLayoutManager).findLastVisibleItemPosition()

            if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                // Example: with 10 items the limit is 8, so a last visible position of 5 sends a
                // signal while 8 or 9 do not; with no adapter the limit is -2 and nothing is sent.
                val itemCount =
                    (recyclerView.adapter?.itemCount ?: 0) - 2

                if (lastVisibleItemPosition >= itemCount) {
                    // Do nothing for NG case.
                } else {
                    // trySend does not suspend, which this synchronous scroll callback requires.
                    producer.trySend(Unit)
                }
            }
        }
    }
}
