/*
 * Maps two-digit result codes to app ID auth outcomes; each constant keeps its raw string in code.
 */
package linkresult

enum class AppIdAuthStatus(val code: String) {
    /** 正常処理完了 */
    SUCCESS("00"),

    /** Tポイント未連携済み */
    NO_LINK("22"),

    /** 個人IDチェック異常(個人IDが紐づくレコードが存在しない) */
    T_ID_NOT_FOUND("51"),

    /** メンテナンス中 */
    MAINTENANCE("80"),

    /** パラメータエラー */
    PARAMETER_ERROR("90"),

    /** その他エラー */
    OTHER_ERROR("99"),
}
