package jp.co.syvarel.payment.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import jp.co.syvarel.app.gusto.R

/**
 * Navigates to the action or destination [id] when clicked. An [id] of 0 finishes the activity.
 */
internal class NavigateOnClickListener(
    private val id: Int,
    private val fragment: PaymentProgressDialogFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only these three ids are accepted, matching the values PaymentProgressState.Failed
        // carries; any other id throws IllegalStateException.
        when (id) {
            // The payment detail screen is returned to by popping the back stack, not navigated to
            // forward.
            R.id.payment_detail -> NavHostFragment.findNavController(fragment).navigateUp()
            0 -> fragment.requireActivity().finish()
            R.id.action_payment_progress_to_scanner ->
                NavHostFragment.findNavController(fragment).navigate(id, null, null)
            else -> error("Unexpected action or destination ($id).")
        }
    }
}
