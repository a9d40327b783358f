/*
 * Registers a device token for the given member through the repository's API, using the account
 * store's current access token.
 */
package infra

import jp.co.syvarel.model.api.SmilePointDeviceTokenRequestBody

suspend inline fun SmilePointRepository.syncFcmToken(
	memberId: String,
	deviceToken: String,
): Unit {
	return api.syncFcmToken(
		accessToken = accountStore.auth0AccessToken,
		memberId = memberId,
		body = SmilePointDeviceTokenRequestBody(deviceToken),
	)
}
