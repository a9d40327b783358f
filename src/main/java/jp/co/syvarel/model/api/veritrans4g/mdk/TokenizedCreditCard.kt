/*
 * Holds a tokenization result parsed from JSON. The token, its expiry and the masked card number
 * may be absent. Status, code and message are required, so a response carrying only those still
 * parses.
 */
package jp.co.syvarel.model.api.veritrans4g.mdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.ZoneId

import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class TokenizedCreditCard(
    @Json(name = "token") val token: String?,
    @Json(name = "token_expire_date") val expireDate: String?,
    @Json(name = "req_card_number") val maskedCardNumber: String?,
    @Json(name = "status") val status: String,
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
) {
    companion object {
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.of("Asia/Tokyo"))
    }
}
