/*
 * Declares suspend operations for login and token refresh, each returning AuthData; loginWithAuth0
 * forwards to auth0LoginWith, so implementers supply only three methods.
 */
package auth2

import app.coupon5.AuthData
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.TokenResponse

interface AuthService {
    suspend fun loginWith(response: TokenResponse): AuthData
    suspend fun auth0LoginWith(response: Auth0TokenResponse): AuthData
    suspend fun refreshToken(token: String?): AuthData

    /** The login use case's name for auth0LoginWith. */
    suspend fun loginWithAuth0(response: Auth0TokenResponse): AuthData = auth0LoginWith(response)
}
