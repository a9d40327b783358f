/*
 * Reports true when the resource holds no data or the data's children field is null.
 */
package jp.co.syvarel.account.ui

import jp.co.syvarel.model.api.Userbase
import app.state2.Resource

/**
 * 項目未設定チェック
 *
 */
class IsFieldNullCheck(private val resource: Resource<Userbase>) : () -> Boolean {
    override fun invoke(): Boolean {
        return resource.data?.children == null
    }
}
