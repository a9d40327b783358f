package jp.co.syvarel.app.gusto.entity.tpoint

import java.io.Serializable

/**
 * Tポイント認証結果用のエンティティ
 */
class TPointAuthenticateResult(
    /** app_id_tkn */
    var appIdTkn: String?,
    /** member_pslgin_url */
    var endpoint: String?,
    /** status */
    var status: String?,
    /** message */
    var message: String?

) : Serializable {

    /**
     * 認証が成功しているかを確認
     * @return true:認証成功(status=00) false:認証失敗(それ以外)
     */
    fun isSuccess(): Boolean {
        // The constant is on the left, so a null status gives false instead of throwing. Only "00"
        // counts as success, so "22" and "51" both return false.
        return STATUS_OK == status
    }

    /**
     * POST用のパラメータを生成
     * @return POSTパラメータ
     */
    fun createPostParameters(): String {

        val sb = StringBuilder()
        // Yields the single pair "app_id_tkn=<appIdTkn>". A null token is written as the text
        // "null".
        sb.append(POST_PARAMETER_APP_ID_TKN).append("=").append(appIdTkn)
        return sb.toString()
    }

    companion object {
        /** ステータス コード00 正常終了 */
        val STATUS_OK = "00"
        /** ステータス コード22 動作認証に失敗した場合（ロゴ・ログインの連携画面を表示） */
        val STATUS_NEED_CONNECT = "22"
        /** ステータス コード51 会員様がいない ⇒＜ログイン画面＞登録されてないためログイン失敗と表示 */
        val STATUS_NOT_FOUND_MEMBER = "51"
        /** ステータス コード80 メンテナンス中 ⇒＜メンテナンス画面＞ メンテナンス中と表示 */
        val STATUS_MAINTENANCE = "80"
        /** ステータス コード90 パラメータエラー */
        val STATUS_PARMS_ERROR = "90"
        /** ステータス コード99 その他 */
        val STATUS_OTHER = "99"
        /** ポストパラメータ名 アプリ連携ID */
        val POST_PARAMETER_APP_ID_TKN = "app_id_tkn"

    }
}
