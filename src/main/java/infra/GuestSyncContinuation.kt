/*
 * Sends the guest id to the repository's API for syncing, authorised by the current access token.
 */
package infra

import jp.co.syvarel.model.api.GuestIdRequestBody

suspend fun SmilePointRepository.guestSync(guestId: String) {
	val token = accountStore.auth0AccessToken

	return api.syncDataGuest(
		accessToken = token,
		body = GuestIdRequestBody(guestId),
	)
}
