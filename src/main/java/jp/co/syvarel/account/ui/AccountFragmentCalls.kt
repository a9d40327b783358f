package jp.co.syvarel.account.ui

import account.information.MenuItem2
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.navigation.Navigator
import app.ui.binding.CardItemBinding
import app.ui.binding.SupportLayoutBinding
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment

// The members the my-page (AccountFragment) calls under its own names.

/** The my-menu rows' container of the my-page layout. */
internal val SupportLayoutBinding.myMenuContents: LinearLayout get() = menuContents

/** The menu row's entry and its pressed highlight, read and set as properties. */
internal var CardItemBinding.item: MenuItem2?
    get() = mItem
    set(value) = setItem(value)

internal var CardItemBinding.favorite: Boolean?
    get() = mFavorite
    set(value) = setFavorite(value)

/** The row's tappable card. */
internal val CardItemBinding.touchFeedbackContainer: View get() = cardView

/** The login screen, with the my-page's argument names. */
internal fun Navigator.navigateToLogin(context: Context, isSingleTop: Boolean, tracking: Boolean) =
    navigateToLogin(context, isSingleTop, tracking)

/** A dialog with an OK (and optional cancel) button; cancelable closes it on a tap outside. */
internal fun CustomDialogFragment.DialogLauncher.show(
    fragment: Fragment,
    tag: String?,
    iconRes: Int?,
    title: String?,
    message: String?,
    cancelable: Boolean,
    okBtnText: String?,
    cancelBtnText: String? = null
) = showFromFragment(
    fragment, tag, iconResource = iconRes, title = title, message = message, showsDialog = cancelable,
    positiveText = okBtnText, negativeText = cancelBtnText
)

internal fun CustomDialogFragment.DialogLauncher.dismiss(fragment: Fragment, tag: String?) =
    dismissInFragment(fragment, tag)

internal fun ConnectionFailureDialogFragment.DialogHelper.dismiss(fragment: Fragment, tag: String?) =
    dismissFromFragment(fragment, tag)
