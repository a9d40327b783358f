/*
 * JSON request body holding the single required refresh_token string.
 */
package jp.co.syvarel.model.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewTokenBody(
    @Json(name = "refresh_token")
    val refreshToken: String
)
