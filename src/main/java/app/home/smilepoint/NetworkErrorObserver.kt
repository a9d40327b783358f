/*
 * Shows the network error dialog on the home fragment whenever the observed value changes, whether
 * the new value is true or false.
 */
package app.home.smilepoint

import androidx.lifecycle.Observer
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.coupon.ui.home.HomeFragment

internal class NetworkErrorObserver(
    private val fragment: HomeFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Any dialog already shown under the same tag is dismissed before the new one is shown
        // under that tag.
        ConnectionFailureDialogFragment.dismissFromFragment(
            fragment,
            "tag_network_error"
        )
        ConnectionFailureDialogFragment.showFragmentErrorDialog(
            fragment,
            "tag_network_error",
            fragment.getString(R.string.error_network_state_message),
            true
        )
    }
}
