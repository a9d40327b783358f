package jp.co.syvarel.app.gusto.entity.tpoint

import java.io.Serializable

/**
 * ポイント連携残高API結果用エンティティ
 */
class TPointResult (
    /** point ポイント*/
    var point: Int?,
    /** status 取引ステータス*/
    var status: String?,
    /** point_result ポイント結果*/
    var pointResult: String?,
    /** message メッセージ*/
    var message: String?
) : Serializable {

    /**
     * 連携ができたかの判定
     * @return true:連携完了 false:連携未完了
     */
    fun isConnected(): Boolean {
        // Both codes must be "00". Status "00" with pointResult "10" still counts as not
        // connected, and a null in either field gives false.
        return STATUS_OK == status && POINT_RESULT_OK == pointResult
    }

    /**
     * アプリ所持ポイント取得確認メッセージ表示判定
     * @return true:表示する false:表示しない
     */
    fun needConnect(): Boolean {
        // Only status "22" with no pointResult qualifies. Status "22" with pointResult "22"
        // returns false. The null check runs first, so the !! cannot throw.
        return (STATUS_NEED_CONNECT == status && (pointResult == null || pointResult!!.isEmpty()))
    }

    /**
     * Status and point_result reuse some codes, such as "00" and "22", so compare each field only
     * against its own constants.
     */
    companion object {
        /** point_result 連携ID 00:連携済み*/
        val POINT_RESULT_OK = "00"
        /** point_result 連携ID 04: HTTPエラー*/
        val POINT_RESULT_HTTP_ERROR = "04"
        /** point_result 連携ID 10:レコードがない*/
        val POINT_RESULT_NOT_FOUND_RECORD = "10"
        /** point_result 連携ID 11:会員IDがない*/
        val POINT_RESULT_INVAILD_MEMBER = "11"
        /** point_result 連携ID 12:連携パスワード未設定*/
        val POINT_RESULT_NOT_SET_PASSWORD = "12"
        /** point_result 連携ID 13:連携パスワードエラー*/
        val POINT_RESULT_PASSWORD_ERROR = "13"
        /** point_result 連携ID 16:連携権限エラー*/
        val POINT_RESULT_AUTH_ERROR = "16"
        /** point_result 連携ID 18:サービス停止*/
        val POINT_RESULT_OUT_OF_SERVICE = "18"
        /** point_result 連携ID 18:出金できない*/
        val POINT_RESULT_NOT_REDUCTION = "18"
        /** point_result 連携ID 22:連携無し*/
        val POINT_RESULT_NEED_CONNECT = "22"
        /** point_result 連携ID 23:サイトIDがない*/
        val POINT_RESULT_INVAILD_SITE_ID = "23"
        /** point_result 連携ID 31:未登録会員 ⇒Tポイント連携のための会員仮登録を表示 */
        val POINT_RESULT_REGISTER_MEMBER = "31"
        /** status 取引ステータス 99:エラー */
        val STATUS_OTHER = "99"
        /** status 取引ステータス 90:パラメータエラー */
        val STATUS_PARMS_ERROR = "90"
        /** status 取引ステータス 80:メンテナンス中 */
        val STATUS_MAINTENANCE = "80"
        /** status 取引ステータス 22:未連携 */
        val STATUS_NEED_CONNECT = "22"
        /** status 取引ステータス 00:ステータスＯＫ*/
        val STATUS_OK = "00"



    }


}
