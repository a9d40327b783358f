/*
 * RegisterDialogActions shows and dismisses a members-only coupon prompt by passing resource
 * strings and an icon to showFromActivity. show and dismiss are short aliases that forward to the
 * longer-named methods with the same arguments. The fragment itself adds only a request-code
 * constant.
 */
package jp.co.syvarel.core.view

import base.BaseActivity
import jp.co.syvarel.app.gusto.R

class RegisterDialogFragment : CustomDialogFragment() {

    object RegisterDialogActions {

        /**
         * A fragment found under the tag is dismissed only if it is a CustomDialogFragment, as shown.
         * Nothing happens when no fragment matches.
         */
        fun dismissRegisterDialog(activity: BaseActivity, tag: String?) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
            if (fragment is CustomDialogFragment) {
                fragment.dismiss()
            }
        }

        fun dismiss(activity: BaseActivity, tag: String?) = dismissRegisterDialog(activity, tag)

        /**
         * Forwards the tag unchanged, so dismissing the dialog later needs the same tag.
         */
        fun show(activity: BaseActivity, tag: String?) = showMemberCouponDialog(activity, tag)

        /**
         * Passes the member-only icon, the member-coupon title and message, a register label for
         * the positive button and a decline label for the negative one, with showsDialog set to
         * true.
         */
        fun showMemberCouponDialog(activity: BaseActivity, tag: String?) {
            showFromActivity(
                activity = activity, tag = tag, iconResource = R.drawable.ic_member_only,
                title = activity.getString(R.string.dialog_this_is_member_coupon),
                message = activity.getString(R.string.dialog_easy_can_use_member_coupon),
                showsDialog = true,
                positiveText = activity.getString(R.string.login_register),
                negativeText = activity.getString(R.string.dialog_do_not)
            )
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE2 = 0
    }
}
