/*
 * Carries a TLoginAuthStatus with tlsc, memId and accessTkn, each of which may be null.
 */
package linkresult

data class TLoginAuth(
    val status: TLoginAuthStatus,
    val tlsc: String?,
    val memId: String?,
    val accessTkn: String?,
)
