/*
 * Pairs an AppIdAuthStatus with an optional app ID token and membering flag.
 */
package linkresult

data class AppIdAuth(
    val status: AppIdAuthStatus,
    val appIdToken: String?,
    val memberingFlag: String?,
)
