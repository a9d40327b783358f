package jp.co.syvarel.core.view

import android.view.View

/**
 * Handles click events caught by the containing View, but will only allow one click event during
 * a 500ms window. Further click events in the window will be ignored.
 *
 * Clients should not call [onDebouncedClick] or [onClick] directly.
 * Use an instance of this listener by calling [View.setOnClickListener] on a View.
 */
interface DebouncedClickListener : View.OnClickListener {
    companion object {
        private val DEBOUNCE_TOKEN = 0
    }

    /**
     * This state is shared by every DebouncedClickListener, so one click blocks clicks on all
     * other views for the 500 ms window.
     */
    object DebounceState {
        var enabled = true
        val resetAction: () -> Unit = DebounceResetAction
    }

    object DebounceResetAction : () -> Unit {
        override fun invoke() {
            DebounceState.enabled = true
        }
    }

    object DebounceDispatcher {
        fun dispatch(listener: DebouncedClickListener, view: View) {
            if (!DebounceState.enabled) {
                return
            }
            // Disabled before the callback runs, so a click fired from inside the callback is also
            // dropped.
            DebounceState.enabled = false
            view.postDelayed(DebounceState.resetAction, 500)
            listener.onDebouncedClick(view)
        }
    }

    fun onDebouncedClick(view: View)

    override fun onClick(view: View) {
        DebounceDispatcher.dispatch(this, view)
    }
}
