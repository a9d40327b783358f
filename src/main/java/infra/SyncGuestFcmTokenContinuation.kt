package infra

import jp.co.syvarel.model.api.SmilePointDeviceTokenRequestBody

/**
 * This guest variant sends session.luxuryGuestId2 in place of an access token.
 */
suspend inline fun SmilePointRepository.syncGuestFcmToken(
	memberId: String,
	deviceToken: String,
) : ApiResponseEmpty {
	return api.syncGuestFcmToken(
		guestId = session.luxuryGuestId2,
		memberId = memberId,
		body = SmilePointDeviceTokenRequestBody(deviceToken),
	)
}
