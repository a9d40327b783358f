/*
 * Status constants for TLoginLink, each keeping its code string; here 22 maps to FAILURE rather
 * than a no-link variant.
 */
package linkresult

enum class TLoginLinkStatus(val code: String) {
    /** 正常処理完了 */
    SUCCESS("00"),

    /** 未連携 */
    FAILURE("22"),

    /** AccessTokenエラー(AccessTokenの有効期限切れ、または不正) */
    ACCESS_TOKEN_ERROR("41"),

    /** メンテナンス中 */
    MAINTENANCE("80"),

    /** パラメータエラー */
    PARAMETER_ERROR("90"),

    /** その他エラー */
    OTHER_ERROR("99"),
}
