/*
 * Asks the API for a barcode using the stored luxuryMemberId.
 */
package infra

internal suspend fun SmilePointRepository.fetchBarcodeGenerator() = api.generateBarcode(accountStore.luxuryMemberId)
