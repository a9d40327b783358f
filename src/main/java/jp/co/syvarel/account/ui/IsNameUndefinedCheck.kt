/*
 * Reports true when the bound full-name view shows exactly the user_undefined string, so it reads
 * the screen rather than the model.
 */
package jp.co.syvarel.account.ui

import app.ui.binding.ProfileFormBinding
import jp.co.syvarel.app.gusto.R

/**
 * 氏名未設定チェック処理
 *
 */
class IsNameUndefinedCheck(
    private val activity: MemberInfoActivity,
    private val binding: ProfileFormBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        return binding.fullnameValue.text == activity.getString(R.string.user_undefined)
    }
}
