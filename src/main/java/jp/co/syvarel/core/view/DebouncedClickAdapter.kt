/*
 * Adapts a plain view callback to DebouncedClickListener, so its clicks are debounced.
 */
package jp.co.syvarel.core.view

import android.view.View

class DebouncedClickAdapter(
    private val callback: (View) -> Unit,
) : DebouncedClickListener {
    override fun onDebouncedClick(view: View) {
        callback(view)
    }
}
