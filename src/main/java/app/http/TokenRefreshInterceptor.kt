package app.http

import app.prefs.LoginSession
import auth.TokenApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the guest token (the session key) as X-SYVAREL-TOKEN. When none is stored yet, one is
 * requested from [TokenApi] first and stored the way AccessTokenAuthenticator stores a refreshed
 * one (setRegion); if that fails the request goes out without the header.
 */
class TokenRefreshInterceptor(
    private val tokenApi: TokenApi,
    private val loginSession: LoginSession
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var token = loginSession.getSessionKey().orEmpty()
        if (token.isEmpty()) {
            token = runBlocking(Dispatchers.IO) {
                runCatching { tokenApi.requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").data?.token }
                    .getOrNull()
            }.orEmpty()
            if (token.isNotEmpty()) {
                loginSession.setRegion(token)
            }
        }
        val request = chain.request()
        return chain.proceed(
            if (token.isEmpty()) request else request.newBuilder().header("X-SYVAREL-TOKEN", token).build()
        )
    }
}
