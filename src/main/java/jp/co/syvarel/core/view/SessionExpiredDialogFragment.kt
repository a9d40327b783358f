/*
 * Shows the session-expired notice through showFromActivity, with the tag "session_expired", a
 * member-only icon, a title, a message and a close label as the positive button.
 */
package jp.co.syvarel.core.view

import base.BaseActivity
import jp.co.syvarel.app.gusto.R

class SessionExpiredDialogFragment: CustomDialogFragment() {

    object SessionExpiredDialogLauncher {
        fun show(activity: BaseActivity) {
            showFromActivity(
                activity = activity,
                tag = "session_expired",
                iconResource = R.drawable.ic_member_only,
                showsDialog = true,
                title = activity.getString(R.string.dialog_session_expired_title),
                message = activity.getString(R.string.dialog_session_expired_message),
                positiveText = activity.getString(R.string.cmn_close)
            )
        }
    }
}
