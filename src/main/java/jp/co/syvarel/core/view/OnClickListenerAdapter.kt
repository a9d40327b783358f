/*
 * Wraps a View.OnClickListener as a (View) -> Unit function.
 */
package jp.co.syvarel.core.view

import android.view.View

class OnClickListenerAdapter(
    private val listener: View.OnClickListener,
) : (View) -> Unit {
    override fun invoke(parameter: View) {
        listener.onClick(parameter)
    }
}
