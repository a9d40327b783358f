/*
 * Provides companion helpers that show and dismiss network-error dialogs through
 * CustomDialogFragment's showFromActivity and showFromFragment. Every show helper uses the
 * network-error icon and an OK button string from resources. The activity path takes title and
 * more-info text from the caller, or from resources through showNetworkErrorDialog. The fragment
 * path always uses the resource title and can drop the more-info text. Dismissal looks the dialog
 * up by tag in the relevant fragment manager.
 */
package jp.co.syvarel.core.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.co.syvarel.app.gusto.R

class ConnectionFailureDialogFragment : CustomDialogFragment() {

    companion object DialogHelper {
        const val defaultCode = 0

        /**
         * Title, message and more-info text are passed through unchanged, so callers may leave any
         * of them null.
         */
        fun showErrorDialog(activity: AppCompatActivity, tag: String?, message: String?, title: String?, moreInfoText: String?) {
            val iconResId = R.drawable.ic_network_error
            val cancelBtnStr = activity.getString(R.string.cmn_ok)
            showFromActivity(
                activity, tag, iconResId, null,
                title, message, false, cancelBtnStr,
                moreInfoText
            )
        }

        fun showFragmentErrorDialog(fragment: Fragment, tag: String?, message: String?, isHideMoreInfoButton: Boolean) {
            val iconResId = R.drawable.ic_network_error
            val title = fragment.getString(R.string.error_network_state_title)
            val cancelBtnStr = fragment.getString(R.string.cmn_ok)
            // Asking to hide the button sends null as the more-info text, and the helper relies on
            // that to leave the link out.
            val moreInfoText = if (isHideMoreInfoButton) {
                null
            } else {
                fragment.getString(R.string.error_click_here_for_information)
            }
            showFromFragment(
                fragment, tag, iconResId, null, title, message,
                false, cancelBtnStr, null, moreInfoText
            )
        }

        fun showNetworkErrorDialog(activity: AppCompatActivity, tag: String?, errorMessage: String?) {
            val errorTitle = activity.getString(R.string.error_network_state_title)
            val moreInfoText = activity.getString(R.string.error_click_here_for_information)
            // Only fills in the network title and more-info text from resources, then delegates.
            showErrorDialog(activity, tag, errorMessage, errorTitle, moreInfoText)
        }

        fun dismissFromActivity(activity: AppCompatActivity, tag: String?) {
            val fragmentManager = activity.supportFragmentManager
            // The dialog shown under that tag is a CustomDialogFragment; anything else found under
            // the tag, or nothing, is left alone.
            val fragment = fragmentManager.findFragmentByTag(tag) as? CustomDialogFragment
            fragment?.dismiss()
        }

        fun dismissFromFragment(fragment: Fragment, tag: String?) {
            // Searches the manager that holds the given fragment, not its child manager. When that
            // manager is null, nothing is dismissed.
            val fragmentManager = fragment.fragmentManager
            val dialogFragment = fragmentManager?.findFragmentByTag(tag) as? CustomDialogFragment
            dialogFragment?.dismiss()
        }
    }
}
