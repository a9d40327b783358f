/*
 * Wraps a single payload, RPoint with app_code and mem_id, under a sealed interface.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface InquirePointStatus {

    @JsonClass(generateAdapter = true)
    data class RPoint(
        @Json(name = "app_code") val appCode: String,
        @Json(name = "mem_id") val memberId: String
    ) : InquirePointStatus
}
