/*
 * Reports true when the resource holds no user data, or its tertiary phone is null or empty.
 */
package jp.co.syvarel.account.ui

import android.text.TextUtils
import jp.co.syvarel.model.api.Userbase
import app.state2.Resource

/**
 * 電話番号第3未設定チェック処理
 *
 */
class IsTertiaryEmptyCheck(private val resource: Resource<Userbase>) : () -> Boolean {
    override fun invoke(): Boolean {
        return TextUtils.isEmpty(resource.data?.tertiaryPhone)
    }
}
