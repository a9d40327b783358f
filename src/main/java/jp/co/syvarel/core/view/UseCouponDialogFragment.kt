/*
 * Shows, dismisses and words a confirmation dialog for using a coupon. It offers a use button and
 * a cancel button and is opened from a CouponFragment or a BaseActivity. buildDialogText picks one
 * of six text types from the coupon's flags, priority and keyword, and returns a title and message
 * pair. It returns null when the coupon gets no dialog.
 */
package jp.co.syvarel.core.view

import android.content.Context
import androidx.annotation.StringRes

import app.coupon5.Coupon
import base.BaseActivity
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.coupon.ui.top.CouponFragment

class UseCouponDialogFragment: CustomDialogFragment() {

    /**
     * Each type pairs a title string and a message string. When needsAvailableDays is true, the
     * message is formatted with the coupon's priority.
     */
    enum class CouponDialogTextType(
        @StringRes
        val titleRes: Int,
        @StringRes
        val messageRes: Int,
        val needsAvailableDays: Boolean = false
    ) {
        A_ONCE_ONLY_STORE(
            R.string.dialog_special_coupon_use_now,
            R.string.dialog_coupon_use_once_only_message
        ),
        B_AVAILABLE_DAYS_STORE(
            R.string.dialog_special_coupon_use_now,
            R.string.dialog_coupon_next_available_days_message,
            true
        ),
        C_AVAILABLE_10MINUTE(
            R.string.dialog_special_coupon_use_now,
            R.string.dialog_coupon_use_10_minute_message
        ),
        D_ONCE_ONLY_TAKEOUT(
            R.string.dialog_coupon_use_onetime_title,
            R.string.dialog_coupon_use_once_only_takeout_message
        ),
        E_AVAILABLE_DAYS_TAKEOUT(
            R.string.dialog_special_coupon_use_now,
            R.string.dialog_coupon_next_available_days_takeout_message,
            true
        ),
        F_AVAILABLE_24HOUR(
            R.string.dialog_special_coupon_use_now,
            R.string.dialog_special_coupon_use_limit
        );
    }

    object UseCouponDialogLauncher {
        /**
         * The icon is shown only when drawCouponIcon is true; otherwise a null icon is passed.
         */
        fun show(fragment: CouponFragment, tag: String?, title: String, message: String, drawCouponIcon: Boolean) {
            showFromFragment(
                fragment = fragment,
                tag = tag,
                title = title,
                iconResource = if (drawCouponIcon) R.drawable.ic_dialog_coupon else null,
                message = message,
                showsDialog = true,
                positiveText = fragment.getString(R.string.dialog_special_coupon_use),
                negativeText = fragment.getString(R.string.cmn_cancel)
            )
        }

        fun show(activity: BaseActivity, tag: String?, title: String, message: String, drawCouponIcon: Boolean) {
            showFromActivity(
                activity = activity,
                tag = tag,
                title = title,
                iconResource = if (drawCouponIcon) R.drawable.ic_dialog_coupon else null,
                message = message,
                showsDialog = true,
                positiveText = activity.getString(R.string.dialog_special_coupon_use),
                negativeText = activity.getString(R.string.cmn_cancel)
            )
        }

        /**
         * Does nothing if no dialog is registered under the tag.
         */
        fun dismiss(fragment: CouponFragment, tag: String?) {
            (fragment.fragmentManager?.findFragmentByTag(tag) as? CustomDialogFragment)?.dismiss()
        }

        /**
         * Looks up the tag in the activity's support fragment manager, so it finds only a dialog
         * that was shown from the activity.
         */
        fun dismiss(activity: BaseActivity, tag: String?) {
            (activity.supportFragmentManager.findFragmentByTag(tag) as? CustomDialogFragment)?.dismiss()
        }

        /**
         * Delegates to show with the same arguments.
         */
        fun showFromFragment(fragment: CouponFragment, tag: String?, title: String, message: String, drawCouponIcon: Boolean) =
            show(fragment, tag, title, message, drawCouponIcon)

        /**
         * Delegates to the fragment overload of dismiss, which does nothing when the fragment has
         * no fragment manager.
         */
        fun dismissFromFragment(fragment: CouponFragment, tag: String?) = dismiss(fragment, tag)

        /**
         * The coupon must not be null, because the !! throws a NullPointerException before any
         * text is built.
         */
        fun getDialogMessages(context: Context, coupon: Coupon?, isPickUp: Boolean): Pair<String, String>? =
            buildDialogText(context, coupon!!, isPickUp)

        /** For a list coupon's coupon, which only campaign, geo and group items lack. */
        @JvmName("buildDialogTextOfItem")
        fun buildDialogText(context: Context, coupon: Coupon?, isPickUp: Boolean): Pair<String, String>? =
            buildDialogText(context, coupon!!, isPickUp)

        /**
         * A newFlag or pinnedFlag of null counts as false. The result is null when no type
         * applies.
         */
        fun buildDialogText(context: Context,
                            coupon: Coupon,
                            isPickUp: Boolean): Pair<String, String>? {
            // Treats a null priority as 0, so a priority of 0 or less is once-only. For example, 0
            // is once-only and 3 is not.
            val onceOnly = (coupon.priority ?: 0) < 1
            // Counts as pickup only when the keyword is exactly "takeout" and the caller passes
            // isPickUp as true.
            val isPickupCoupon = coupon.keyword == "takeout" && isPickUp

            val dialogTextType: CouponDialogTextType?
            if (coupon.newFlag == true) {
                // A new pinned coupon always gets a type. For example, priority 2 with a takeout
                // pickup gives E, whose message is formatted with 2.
                if (coupon.pinnedFlag == true) {
                    dialogTextType = when {
                        onceOnly && isPickupCoupon -> CouponDialogTextType.D_ONCE_ONLY_TAKEOUT
                        onceOnly -> CouponDialogTextType.A_ONCE_ONLY_STORE
                        isPickupCoupon -> CouponDialogTextType.E_AVAILABLE_DAYS_TAKEOUT
                        else -> CouponDialogTextType.B_AVAILABLE_DAYS_STORE
                    }
                } else {
                    // A new unpinned coupon gets the 10-minute text for store use and no dialog
                    // for pickup.
                    dialogTextType = if (!isPickupCoupon) CouponDialogTextType.C_AVAILABLE_10MINUTE else null
                }
            } else if (coupon.isUsable) {
                // A coupon that is not new but is usable gets the 24-hour text for store use and
                // the once-only takeout text for pickup.
                dialogTextType = if (!isPickupCoupon) CouponDialogTextType.F_AVAILABLE_24HOUR else CouponDialogTextType.D_ONCE_ONLY_TAKEOUT
            } else {
                dialogTextType = null
            }
            if (dialogTextType == null) return null

            val title = context.getString(dialogTextType.titleRes)
            // Only B and E take an argument, namely the coupon's priority, which may be null here.
            val message = if (dialogTextType.needsAvailableDays)
                context.getString(dialogTextType.messageRes, coupon.priority)
            else
                context.getString(dialogTextType.messageRes)

            return Pair(title, message)
        }
    }
}
