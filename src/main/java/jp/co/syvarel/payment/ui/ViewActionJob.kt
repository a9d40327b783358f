package jp.co.syvarel.payment.ui

import android.view.View

internal suspend fun PaymentDetailFragment.runViewAction(view: View) {
    // Shows the change-point dialog for the given view.
    showChangePointDialog(view)
}
