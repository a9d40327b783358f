/*
 * Card details for Moshi JSON, using the snake_case keys given in the annotations; the constructor
 * rejects malformed values.
 */
package jp.co.syvarel.model.api.veritrans4g.mdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
    @Json(name = "card_number") val number: String,
    @Json(name = "card_expire") val expire: String,
    @Json(name = "security_code") val securityCode: String?,
    @Json(name = "cardholder_name") val holderName: String?,
    @Json(name = "token_api_key") val apiKey: String,
    @Json(name = "lang") val language: String?
) {
    init {
        // Must be 13 to 19 digits with no separators, so a 16-digit string passes and "4111 1111"
        // fails; any failed require throws IllegalArgumentException.
        require(Regex("[0-9]{13,19}").matches(number))
        // MM/YY with month 01–12: "09/27" passes, "9/27" and "13/27" fail.
        require(Regex("(1[0-2]|0[1-9])/[0-9]{2}").matches(expire))
        // Optional fields are checked only when present.
        require(securityCode == null || Regex("[0-9]{3,4}").matches(securityCode))
        require(language == null || language in arrayOf("en", "ja"))
    }
}
