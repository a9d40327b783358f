/*
 * Carries whether the first-time point was granted; a response without the flag reads as false.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialPointResponse(
    /** 初回ポイントを付与されたかどうか */
    @Json(name = "is_received_point")
    val isReceivedPoint: Boolean = false,
)
