package http

import android.content.Context
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent.TrackUnauthenticatedError
import app.api.LuxuryApi
import app.prefs.AccountStore
import app.prefs.LoginSession
import jp.co.syvarel.model.api.request.RenewTokenBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator of the smile-point client. On a 401 to a request sent with a Bearer token it
 * renews the Auth0 access token once through [LuxuryApi] and repeats the request with it; a
 * second 401, a guest request or a failed renewal gives up and is recorded as an
 * unauthenticated error.
 */
class TokenAuthenticator(
    private val loginSession: LoginSession,
    private val accountPreference: AccountStore,
    private val luxuryApi: LuxuryApi,
    private val context: Context,
    private val analytics: Analytics
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val auth = request.header("Authorization")
        if (response.priorResponse != null || auth == null || !auth.startsWith("Bearer ")) {
            analytics.addConfig(TrackUnauthenticatedError(request.url.encodedPath, accountPreference.userId, ""))
            return null
        }
        val newToken = runBlocking(Dispatchers.IO) {
            runCatching {
                luxuryApi.renewAuth0AccessToken(RenewTokenBody(accountPreference.auth0RefreshToken)).data.accessToken
            }.getOrNull()
        }
        if (newToken.isNullOrEmpty()) {
            analytics.addConfig(TrackUnauthenticatedError(request.url.encodedPath, accountPreference.userId, ""))
            return null
        }
        accountPreference.auth0AccessToken = newToken
        return request.newBuilder().header("Authorization", "Bearer $newToken").build()
    }
}
