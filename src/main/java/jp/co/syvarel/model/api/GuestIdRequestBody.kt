/*
 * Holds one guest id, serialized to JSON under the key "guest_id".
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestIdRequestBody(
  @Json(name = "guest_id") val guestId: String
)
