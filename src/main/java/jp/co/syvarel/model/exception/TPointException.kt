/*
 * Holds a status typed Any?, so it accepts a value from any of the T-Point status enums or null.
 * getDialogTitle picks a dialog title from that status.
 */
package jp.co.syvarel.model.exception

import android.content.Context

import linkresult.AppIdAuthStatus
import linkresult.InquiryStatus
import linkresult.TLoginAuthStatus
import linkresult.TLoginLinkStatus
import linkresult.TLoginUnlinkStatus

import jp.co.syvarel.app.gusto.R

/**
 * T-Point連携エラー
 */
class TPointException(
    /** 結果（ステータス） */
    val status: Any?
) : Exception() {

    /** エラーの内容を表すタイトルを返す。 */
    fun getDialogTitle(context: Context): String = when (status) {
        // Only the MAINTENANCE value of each of these five enums gives the maintenance title.
        // Every other value, including null, gives the generic error title.
        InquiryStatus.MAINTENANCE,
        TLoginAuthStatus.MAINTENANCE,
        TLoginLinkStatus.MAINTENANCE,
        TLoginUnlinkStatus.MAINTENANCE,
        AppIdAuthStatus.MAINTENANCE ->
            context.getString(R.string.t_card_dialog_title_maintenance)

        else ->
            context.getString(R.string.t_card_dialog_title_error)
    }
}
