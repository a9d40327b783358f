/*
 * Builds a long-duration Snackbar on the given coordinator layout with a retry action that runs
 * onAction, a fixed background color and zero margins. show returns the same Snackbar that make
 * builds.
 */
package jp.co.syvarel.core.view

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import jp.co.syvarel.app.gusto.R

object SnackbarHelper {
    fun show(layout: CoordinatorLayout, message: String, onAction: () -> Unit): Snackbar = make(layout, message, onAction)

    fun make(layout: CoordinatorLayout, message: String, onAction: () -> Unit): Snackbar {
        //Create Snackbar
        val snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view

        snackbar.setAction(R.string.error_network_retry) { onAction() }

        snackbarLayout.setBackgroundColor(ContextCompat.getColor(layout.context, R.color.greyishBrown))

        // Margins are reset only when the snackbar view has coordinator layout params; any other
        // params are left as they are.
        if (snackbarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
            val layoutParams = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            // The params are assigned back so the view requests a new layout with the changed
            // margins.
            snackbarLayout.layoutParams = layoutParams
        }

        return snackbar
    }
}
