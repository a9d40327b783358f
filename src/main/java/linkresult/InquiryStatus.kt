/*
 * Status values for Inquiry results, each constant keeping its two-digit code string.
 */
package linkresult

enum class InquiryStatus(val code: String) {
    /** 正常処理完了 */
    SUCCESS("00"),

    /** Tポイント未連携済み */
    NO_LINK("22"),

    /** メンテナンス中 */
    MAINTENANCE("80"),

    /** パラメータエラー */
    PARAMETER_ERROR("90"),

    /** その他エラー */
    OTHER_ERROR("99"),
}
