/*
 * Hands the given view to the fragment's showChangePointDialog and does nothing else.
 */
package jp.co.syvarel.payment.ui

import android.view.View

internal suspend fun PaymentDetailFragment.runDelayedViewAction(view: View) {
    showChangePointDialog(view)
}
