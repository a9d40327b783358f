/*
 * Implements AuthService by passing each token response, or a guest-token request, as a block to
 * the session logic's conditional update methods. It then reads the stored user id, token and
 * device id back from the credential store. Every method builds its result only after the update
 * call returns, so the AuthData reflects what the store holds at that point.
 */
package auth2

import app.api.AnpanAuthApi
import app.api.GuestTokenApi
import app.api2.DeviceInfo
import app.auth.core.AuthLogic
import app.coupon5.AuthData
import app.prefs.SessionCredentials
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.TokenResponse

class AuthServiceImpl(
    private val api: AnpanAuthApi,
    private val authClient: GuestTokenApi,
    private val tokenStore: SessionCredentials,
    private val sessionManager: AuthLogic
) : AuthService {

    override suspend fun loginWith(
        response: TokenResponse
    ): AuthData {
        sessionManager.updateIfTokenExpired {
            response
        }
        return buildResponse()
    }

    override suspend fun auth0LoginWith(
        response: Auth0TokenResponse
    ): AuthData {
        sessionManager.updateIfAuth0TokenUnchanged {
            response
        }
        return buildResponse()
    }

    override suspend fun refreshToken(token: String?): AuthData {
        // Throws IllegalStateException before any request is made when the credential store is not
        // ready.
        check(tokenStore.isReady()) { "cannot refresh token for non-authenticated account" }
        // The request is wrapped as a suspend lambda rather than run here, so the session logic
        // decides whether to call it. It sends the currently stored token as loginToken and null
        // for createGuestToken.
        val block = suspend {
            val appVersion = DeviceInfo.getAppVersion()
            val osVersion = DeviceInfo.getOsVersion()
            val model = DeviceInfo.getModel()
            val currentToken = tokenStore.getToken()
            authClient.getGuestToken(
                xOsType = "Android",
                xAppVersion = appVersion,
                xOsVersion = osVersion,
                xModelName = model,
                createGuestToken = null,
                loginToken = currentToken
            )
        }
        // A non-null token goes through updateIfTokenMatchesExpired. Null falls back to
        // updateIfTokenExpired with the same guest-token request.
        if (token != null) {
            sessionManager.updateIfTokenMatchesExpired(token, block)
        } else {
            sessionManager.updateIfTokenExpired(block)
        }
        return buildResponse()
    }

    /**
     * Every override calls this as its last step; the three values are read from tokenStore in the
     * order the AuthData constructor takes them.
     */
    fun buildResponse(): AuthData {
        return AuthData(tokenStore.getUserId(), tokenStore.getToken(), tokenStore.getDeviceId())
    }
}
