package app.http

import app.prefs.SessionCredentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session token as the consolstoken header that AccessTokenAuthenticator reads and
 * renews on a 401. Until the credentials are ready the request goes out unchanged.
 */
class AuthTokenInterceptor(
    private val tokenStore: SessionCredentials
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!tokenStore.isReady()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("consolstoken", tokenStore.getToken()).build())
    }
}
