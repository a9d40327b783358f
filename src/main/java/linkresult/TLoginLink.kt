/*
 * Holds a TLoginLinkStatus, an optional statusError, and non-null tlsc and memId.
 */
package linkresult

data class TLoginLink(
    val status: TLoginLinkStatus,
    /** エラーを受けたAPIのステータスコード(00,22以外) */
    val statusError: String?,
    val tlsc: String,
    val memId: String,
)
