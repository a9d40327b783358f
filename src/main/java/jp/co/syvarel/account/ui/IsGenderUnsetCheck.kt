/*
 * Reports true when there is no data, the gender is null, or it equals AccountGender.EMPTY; any
 * other gender gives false.
 */
package jp.co.syvarel.account.ui

import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.Userbase
import app.state2.Resource

/**
 * 性別未設定チェック処理
 *
 */
class IsGenderUnsetCheck(private val resource: Resource<Userbase>) : () -> Boolean {
    override fun invoke(): Boolean {
        return (resource.data?.gender == null || resource.data?.gender == AccountGender.EMPTY)
    }
}
