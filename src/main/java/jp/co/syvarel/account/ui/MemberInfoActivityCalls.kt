package jp.co.syvarel.account.ui

import androidx.appcompat.app.AppCompatActivity
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.webview.CommonWebView
import progress.ProgressBarBinding

// The members the member-info and account-update screens call under their own names.

/** The included progress layout's loading flag, set as a property. */
internal var ProgressBarBinding.isLoading: Boolean?
    get() = mLoading
    set(value) = setLoading(value)

/** The web view's title listener, set in the setter form. */
internal fun CommonWebView.setGetReceivedTitle(onTitle: (String) -> Unit) {
    getReceivedTitle = onTitle
}

/** A dialog with a title, a message and one button, shown from an activity. */
internal fun CustomDialogFragment.DialogLauncher.show(
    activity: AppCompatActivity,
    tag: String?,
    title: String?,
    message: String?,
    positiveLabel: String?
) = showFromActivity(activity, tag, title = title, message = message, positiveText = positiveLabel)
