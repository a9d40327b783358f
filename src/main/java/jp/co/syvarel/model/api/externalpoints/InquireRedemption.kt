/*
 * Holds three required strings, serialized under the snake_case keys given in the @Json
 * annotations.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquireRedemption(
    @Json(name = "app_code") val appCode: String,
    @Json(name = "mem_id") val memberId: String,
    @Json(name = "redemption_id") val redemptionId: String
)
