package infra

import jp.co.syvarel.model.api.SmilePointDeviceTokenRequestBody

/**
 * This guest variant sends accountStore.luxuryGuestId in place of an access token.
 */
suspend inline fun SmilePointRepository.syncGuestFcmToken(
	memberId: String,
	deviceToken: String,
) : Unit {
	return api.syncGuestFcmToken(
		guestId = accountStore.luxuryGuestId,
		memberId = memberId,
		body = SmilePointDeviceTokenRequestBody(deviceToken),
	)
}
