/*
 * Opens the special coupon dialog through CustomDialogFragment.showDialog, passing the caller's
 * title, icon URL and subtile along with three labels taken from string resources.
 */
package jp.co.syvarel.core.view

import base.BaseActivity
import jp.co.syvarel.app.gusto.R

class SpecialCouponDialogFragment : CustomDialogFragment() {
    companion object {
        /**
         * title and subtile may be null and are passed through unchanged, while iconURL must be
         * non-null.
         */
        fun show(activity: BaseActivity, title: String?, iconURL: String, subtile: String?) {
            CustomDialogFragment.showDialog(
                activity,
                title,
                null,
                iconURL,
                activity.getString(R.string.dialog_special_coupon_use_now),
                subtile,
                true,
                activity.getString(R.string.dialog_special_coupon_use),
                activity.getString(R.string.cmn_cancel),
                false,
                1284
            )
        }

    }
}
