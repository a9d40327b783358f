package infra

import jp.co.syvarel.model.api.SmilePointDeviceTokenRequestBody

/**
 * Sends the access token, whereas syncGuestFcmToken sends the guest id instead.
 */
suspend inline fun SmilePointRepository.syncFcmToken(
	memberId: String,
	deviceToken: String,
): ApiResponseEmpty {
	return api.syncFcmToken(
		accessToken = session.auth0AccessToken2,
		memberId = memberId,
		body = SmilePointDeviceTokenRequestBody(deviceToken),
	)
}
