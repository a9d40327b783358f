/*
 * Dialog shortcuts for fragments. Coupon errors go through the connection-failure dialog. The
 * point warning uses a warning dialog in the child fragment manager. Each helper first dismisses
 * any dialog already shown under the same tag and only then shows a new one.
 */
package app.util2

import dagger.android.support.DaggerFragment
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.WarningDialogFragment
import jp.co.syvarel.coupon.ui.top.CouponFragment

fun CouponFragment.showCouponError(tag: String?, e: Throwable) {
    ConnectionFailureDialogFragment.dismissFromFragment(this, tag)
    ConnectionFailureDialogFragment.showFragmentErrorDialog(this, tag, e.getErrorMessage(requireContext()), false)
}

/**
 * ログイン時のポイントの文言表示する
 */
fun DaggerFragment.showPointWarning() {
    val df = WarningDialogFragment.findDialog(childFragmentManager, "tag_syvarel_point_warning_dialog")
    // dismissAllowingStateLoss lets this run even after the fragment's state has been saved.
    df?.dismissAllowingStateLoss()

    // 二重で表示されないように、tagを利用して表示する
    val param = WarningDialogFragment.WarningDialogParam(
        title = this.context?.getString(R.string.dialog_guest_login_member_skylar_point_title),
        message = this.context?.getString(R.string.dialog_guest_login_member_skylar_point_message),
        negativeButtonTitle = this.context?.getString(R.string.cmn_ok),
        positiveButtonTitle = null,
        onNegativeClick = null,
        onPositiveClick = null
    )
    // The strings come from a nullable context, so a detached fragment passes null for the title,
    // the message and the button text.
    WarningDialogFragment.newInstance(param).show(childFragmentManager, "tag_syvarel_point_warning_dialog")
}
