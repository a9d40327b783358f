/*
 * JSON request body with an optional guest_id, defaulting to null, and a required devices list.
 */
package jp.co.syvarel.model.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicesBody(
    @Json(name = "guest_id")
    val guestId: String? = null,
    @Json(name = "devices")
    val devices: List<String>
)
