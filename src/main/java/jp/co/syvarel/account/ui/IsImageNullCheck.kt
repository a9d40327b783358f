package jp.co.syvarel.account.ui

import jp.co.syvarel.model.api.Userbase
import app.state2.Resource

/**
 * 画像未設定チェック処理
 *
 */
class IsImageNullCheck(private val resource: Resource<Userbase>) : () -> Boolean {
    override fun invoke(): Boolean {
        // True when data is missing or birthday is null; nothing else is checked.
        return resource.data?.birthday == null
    }
}
