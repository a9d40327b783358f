package auth2

import jp.co.syvarel.model.api.Auth0TokenResponse

/**
 * Fetches the Auth0 tokens that AuthLogic.updateIfAuth0TokenUnchanged saves.
 */
typealias Auth0LoginWithBlock = suspend () -> Auth0TokenResponse
