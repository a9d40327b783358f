/*
 * Response with one optional barcode number string, null when the JSON omits the key or sends
 * null.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class BarcodeGeneratorResponse(
    @Json(
        name = "point_barcode_number"
    )
    val pointBarcodeNumber: String? = null
)
