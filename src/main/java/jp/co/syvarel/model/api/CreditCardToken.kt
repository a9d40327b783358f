/*
 * Holds the single token string exchanged under the JSON key token.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardToken(
    @Json(name = "token") val token: String,
)
