/*
 * Status constants for TLoginUnlink; the code property keeps the raw two-digit string that each
 * constant stands for.
 */
package linkresult

enum class TLoginUnlinkStatus(val code: String) {
    /** 正常処理完了 */
    SUCCESS("00"),

    /** 未連携(APP連携解除済み) */
    NO_LINK("22"),

    /** 年会費サービス等でTポイント未登録 */
    MEMBER_MASTER_ERROR("50"),

    /** メンテナンス中 */
    MAINTENANCE("80"),

    /** パラメータエラー */
    PARAMETER_ERROR("90"),

    /** その他エラー */
    OTHER_ERROR("99"),
}
