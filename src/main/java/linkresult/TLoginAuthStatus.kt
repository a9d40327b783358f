/*
 * Status constants for TLoginAuth, each holding its two-digit code; here code 22 is a success
 * variant, and it adds token and membership error codes.
 */
package linkresult

enum class TLoginAuthStatus(val code: String) {
    /** 正常処理完了 */
    SUCCESS("00"),

    /** 正常処理完了(アプリ未連携有り) */
    SUCCESS_NO_LINK("22"),

    /** 不正ID/IDトークン */
    INTEGRITY_ERROR("30"),

    /** 有効期限切れ(IDトークン) */
    EXPIRED_ERROR("40"),

    /** 年会費サービス等でTポイント未登録 */
    MEMBER_MASTER_ERROR("50"),

    /** メンテナンス中 */
    MAINTENANCE("80"),

    /** パラメータエラー */
    PARAMETER_ERROR("90"),

    /** その他エラー */
    OTHER_ERROR("99"),
}
