/*
 * Handles 401 responses for OkHttp by returning a request to retry, or null to give up. Guest
 * users (userTypeMember false) whose request carries the X-SYVAREL-TOKEN header get a newly
 * requested token swapped in, and a random tag marks that retry. Every other case uses the
 * consolstoken header: it refreshes through refreshTokenService and retries once with the token
 * tokenStore then holds. The network calls block on OkHttp's thread because authenticate must
 * return synchronously.
 */
package app.auth

import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import auth.TokenApi
import auth2.AuthService
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * OkHttp invokes this authenticator when a response's status is 401.
 */
class AccessTokenAuthenticator(
    private val tokenStore: SessionCredentials,
    private val accountPreference: AccountStore,
    private val accountRepository: LoginSession,
    private val tokenApi: TokenApi,
    private val refreshTokenService: AuthService
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val isLoggedIn = accountPreference.userTypeMember
        val request = response.request
        if (!isLoggedIn) {
            // 非ログイン時は X-SYVAREL-TOKEN を再取得して付け替える
            val tokenFromHeader = request.header("X-SYVAREL-TOKEN")
            if (!tokenFromHeader.isNullOrEmpty()) {
                // Only the rebuild below sets a tag, so a tagged request has already been retried
                // with a new token; returning null stops a retry loop.
                if (request.tag() != null ) {
                    // すでにリフレッシュ後のトークンが付与されている
                    return null
                }
                val newAccessToken = runBlocking(Dispatchers.IO) {
                    try {
                        val tokenResponse = tokenApi.requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                        val token = tokenResponse.data?.token
                        if (token != null) {
                            accountRepository.setRegion(token)
                        }
                        // Any failure, including a response without a token, yields null and so no
                        // retry.
                        token
                    } catch (e: Throwable) {
                        // NOP
                        null
                    }
                }
                return newAccessToken?.let {
                    val requestBuilder = request.newBuilder()
                    requestBuilder.removeHeader("X-SYVAREL-TOKEN")
                    requestBuilder.header("X-SYVAREL-TOKEN", it)
                    val r = UUID.randomUUID().toString()
                    requestBuilder.tag(Any::class.java, r)
                    requestBuilder.build()
                }
            }
        }
        if (!tokenStore.isReady()) {
            return null // do nothing
        }
        // Counts this response plus its priorResponse chain. More than one means OkHttp already
        // retried: an original 401 followed by a retried 401 gives count 2, and the method backs
        // off.
        var count = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            count++
            priorResponse = priorResponse.priorResponse
        }
        if (count != 1) {
            return null // back off
        }
        // consolstoken が空のときは refreshToken を呼ばない
        val token = request.header("consolstoken")
        if(!token.isNullOrEmpty()) {
            try {
                runBlocking {
                    refreshTokenService.refreshToken(token)
                }
            } catch (e: Throwable) {
                Timber.tag("Authenticator")
                Timber.w("token refresh failed\n$e")
                return null // back off
            }
        }
        // Also reached when consolstoken was empty: no refresh happens, but the request is still
        // resent with whatever tokenStore.getToken() returns.
        return request.newBuilder().header("consolstoken", tokenStore.getToken()).build()
    }
}
