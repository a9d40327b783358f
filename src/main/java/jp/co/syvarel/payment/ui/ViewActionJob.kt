package jp.co.syvarel.payment.ui

import android.view.View

private suspend fun PaymentDetailFragment.runViewAction(view: View) {
    // Shows the change-point dialog for the given view.
    showChangePointDialog(view)
}
