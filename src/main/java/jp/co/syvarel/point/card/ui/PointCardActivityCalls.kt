package jp.co.syvarel.point.card.ui

import androidx.appcompat.app.AppCompatActivity
import jp.co.syvarel.core.view.CustomDialogFragment

// The dialog launcher under the argument names the point-card screen passes: the headline stands
// as the title when no title is given, isShowButtons as the dialog's cancelable flag.
fun CustomDialogFragment.DialogLauncher.showFromActivity(
    activity: AppCompatActivity,
    tag: String?,
    icon: Int?,
    title: String?,
    headline: String?,
    message: String?,
    isShowButtons: Boolean,
    positive: String?,
    negative: String?
) = showFromActivity(
    activity = activity,
    tag = tag,
    iconResource = icon,
    title = title ?: headline,
    message = message,
    showsDialog = isShowButtons,
    positiveText = positive,
    negativeText = negative
)
