/*
 * Requests the initial point grant from the repository's API, using the account store's current
 * access token.
 */
package infra

import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.InitialPointResponse

suspend inline fun SmilePointRepository.grantInitialPoint() : DataResponse<InitialPointResponse> {
	val accessToken = accountStore.auth0AccessToken
	return api.grantInitialPoint(accessToken)
}
