/*
 * Fetches one page of a member's guest history using the session key.
 */
package infra

suspend fun SmilePointRepository.guestHistory(
    page: Int,
    memberId: String,
) = api.fetchGuestHistory(
    sessionToken = loginSession.getSessionKey().orEmpty(),
    page = page,
    memberId = memberId,
)
