/*
 * Provides companion helpers that show a coupon-timeout dialog from an activity or a fragment.
 * Both take the title, message and close text from string resources, use the general error icon
 * and request a gray button.
 */
package jp.co.syvarel.core.view

import androidx.fragment.app.Fragment
import base.BaseActivity
import jp.co.syvarel.app.gusto.R

class CouponTimeoutDialogFragment : CustomDialogFragment() {

    companion object CouponTimeoutHelper {
        const val defaultCode = 0

        fun showTimeoutDialog(activity: BaseActivity) {
            val title = activity.getString(R.string.dialog_coupon_timeout_title)
            val body = activity.getString(R.string.dialog_coupon_timeout_message)
            val negativeText = activity.getString(R.string.dialog_coupon_timeout_close)

            // Unlike the connection dialogs, this passes true, grays the button and gives no
            // more-info text.
            showFromActivity(
                activity, "", R.drawable.ic_general_error, null,
                title, body, true, negativeText,
                isButtonGrayColor = true
            )
        }

        /**
         * Named arguments such as iconResource cannot match this two-parameter function, so the
         * call resolves to the longer showFromFragment. The close text goes in positiveText here.
         */
        fun showFromFragment(fragment: Fragment, tag: String?) {
            showFromFragment(
                fragment = fragment, tag = tag, iconResource = R.drawable.ic_general_error,
                title = fragment.getString(R.string.dialog_coupon_timeout_title),
                message = fragment.getString(R.string.dialog_coupon_timeout_message),
                showsDialog = true, positiveText = fragment.getString(R.string.dialog_coupon_timeout_close),
                isButtonGrayColor = true
            )
        }
    }
}
