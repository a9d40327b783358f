/*
 * Declares the token-update contract: conditional refreshes that run a supplied token producer, an
 * Auth0 token update, and clearing all stored authentication.
 */
package app.auth.core

import jp.co.syvarel.model.api.TokenResponse

interface AuthLogic {

    suspend fun updateIfTokenMatchesExpired(
        token: String,
        update: suspend () -> TokenResponse,
    )

    suspend fun updateIfTokenExpired(
        update: suspend () -> TokenResponse,
    )

    suspend fun updateIfAuth0TokenUnchanged(block: auth2.Auth0LoginWithBlock)

    fun clear()
}
