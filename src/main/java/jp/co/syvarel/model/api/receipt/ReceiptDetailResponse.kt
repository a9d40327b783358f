/*
 * Models a receipt detail payload for Moshi: an optional logo string and a required list of
 * receipts, each holding text contents.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptDetailResponse(
    @Json(name = "logo") val logo: String?,
    @Json(name = "receipts") val receipts: List<Receipt>
) {
    @JsonClass(generateAdapter = true)
    data class Receipt(
        @Json(name = "contents") val contents: String
    )
}
