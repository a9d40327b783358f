package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The push device token sent to the point service; Moshi uses
 * SmilePointDeviceTokenRequestBodyJsonAdapter, mapping deviceToken to "device_token".
 */
@JsonClass(generateAdapter = true)
data class SmilePointDeviceTokenRequestBody(
  @Json(name = "device_token") val deviceToken: String
)
