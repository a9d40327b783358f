/*
 * Fetches the guest barcode generator with the session key, empty if absent.
 */
package infra

suspend fun SmilePointRepository.guestBarcodeGenerator() = api.fetchGuestBarcodeGenerator(
    sessionToken = loginSession.getSessionKey().orEmpty()
)
