/*
 * Tracks one selected key and refreshes the adapter rows it touches. select ignores a repeat of
 * the current key. Otherwise it stores the new key, calls every listener, then notifies the rows
 * that positionOf maps the old and new keys to.
 */
package payment.listeners

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class SelectionTracker<T : Parcelable>(
    private val adapter: RecyclerView.Adapter<*>,
    val positionOf: (selected: T?) -> Int
) {
    var selected: T? = null

    val listeners = mutableListOf<() -> Unit>()

    fun notifySelectionChanged(oldValue: T?, newValue: T?) {
        // Iterates over a copy, so a listener can add or remove listeners without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it() }
        val oldPosition = positionOf(oldValue)
        val newPosition = positionOf(newValue)

        // Example: old 3, new 4 gives one call for rows 3 to 4; old 2, new 5 gives two single-row
        // calls.
        when {
            oldPosition == newPosition -> adapter.notifyItemRangeChanged(oldPosition, 1, null)
            abs(newPosition - oldPosition) == 1 ->
                adapter.notifyItemRangeChanged(min(oldPosition, newPosition), 2, null)
            else -> {
                adapter.notifyItemRangeChanged(oldPosition, 1, null)
                adapter.notifyItemRangeChanged(newPosition, 1, null)
            }
        }
    }

    fun select(key: T) {
        val oldValue = selected
        if (oldValue == key) return
        selected = key
        notifySelectionChanged(oldValue, newValue = key)
    }
}
