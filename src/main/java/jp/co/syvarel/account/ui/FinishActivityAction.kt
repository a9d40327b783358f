/*
 * Finishes the given AccountUpdateActivity each time this function object is invoked.
 */
package jp.co.syvarel.account.ui

/**
 * アクティビティ終了処理
 *
 */
class FinishActivityAction(private val activity: AccountUpdateActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
