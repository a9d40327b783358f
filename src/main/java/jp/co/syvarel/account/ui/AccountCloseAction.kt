/*
 * Closes the account screen: opens the launcher through the fragment's navigation, then finishes
 * the hosting activity with its transition if one is attached.
 */
package jp.co.syvarel.account.ui

import android.webkit.WebView

/**
 * マイアカウント画面close処理
 *
 */
class AccountCloseAction(
    private val view: WebView,
    private val fragment: AccountFragment
) : () -> Unit {
    override fun invoke() {
        val navigation = fragment.navigation()
        navigation.toLauncher(view.context)
        fragment.activity?.supportFinishAfterTransition()
    }
}
