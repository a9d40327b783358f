/*
 * Holds a point redemption response. All four properties are non-null and have no defaults, so
 * Moshi's generated adapter requires every key to be present and non-null.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Redemption(
    @Json(name = "status") val status: String,
    @Json(name = "response_code") val responseCode: String,
    @Json(name = "redemption_status") val redemptionStatus: String,
    @Json(name = "redemption_point") val redemptionPoint: Int,
)
