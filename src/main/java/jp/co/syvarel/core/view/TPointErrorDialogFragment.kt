/*
 * Shows and dismisses an error dialog from an activity. Both operations use one fixed tag, so
 * dismiss finds the dialog that show added.
 */
package jp.co.syvarel.core.view

import androidx.appcompat.app.AppCompatActivity
import jp.co.syvarel.app.gusto.R

class TPointErrorDialogFragment: CustomDialogFragment() {

    object TPointErrorDialogLauncher {
        /**
         * Shared by show and dismiss; a different tag in either would break the lookup.
         */
        private const val TAG = "tag_t_login_auth_error"

        /**
         * The title is passed as given, even when it is null. There is only an OK button, because
         * negativeText is null, and showsDialog is passed as false.
         */
        fun show(activity: AppCompatActivity, title: String?, message: String) {
            showFromActivity(
                activity = activity,
                tag = TAG,
                iconResource = R.drawable.ic_v_card,
                title = title,
                message = message,
                positiveText = activity.getString(R.string.cmn_ok),
                negativeText = null,
                showsDialog = false
            )
        }

        /**
         * Does nothing if no dialog is registered under TAG.
         */
        fun dismiss(activity: AppCompatActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? CustomDialogFragment)?.dismiss()
        }
    }
}
