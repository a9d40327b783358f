/*
 * Models a payment error body: a reason and a list of details, either of which may be absent or
 * null. Each detail maps the short JSON keys loc, msg and type to longer property names.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardPaymentErrorResponse(
        @Json(name = "reason") val reason: String?,
        @Json(name = "details") val details: List<Detail>?
) {
    @JsonClass(generateAdapter = true)
    data class Detail(
            @Json(name = "loc") val location: String,
            @Json(name = "msg") val message: String,
            @Json(name = "type") val errorType: String
    ) {
        /**
         * Formats as errorType, message and location, for example "missing: field required
         * (card)".
         */
        override fun toString(): String = "$errorType: $message ($location)"
    }
}
