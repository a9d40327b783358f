/*
 * Carries a cardholder name, which goes to and from JSON under the key cardholderName rather than
 * holderName.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardUpdateProperties(
    @Json(name = "cardholderName") val holderName: String,
)
