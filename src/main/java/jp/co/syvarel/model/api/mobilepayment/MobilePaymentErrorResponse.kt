/*
 * Models the error body of a mobile-payment API call: a required reason, optional per-field
 * details, and separate optional point and payment reason codes.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilePaymentErrorResponse(
    @Json(name = "reason")
    val reason: String,

    @Json(name = "details")
    val details: List<Detail>?,

    @Json(name = "pointReasonCode")
    val pointReasonCode: String?,

    @Json(name = "paymentReasonCode")
    val paymentReasonCode: String?
) {
    @JsonClass(generateAdapter = true)
    data class Detail(
        @Json(name = "loc")
        val location: String,

        @Json(name = "msg")
        val message: String,

        @Json(name = "type")
        val errorType: String
    ) {

        /**
         * Formats a detail as type, message and location; for example errorType "missing", message
         * "field required" and location "body" give "missing: field required (body)".
         */
        override fun toString(): String = "$errorType: $message ($location)"
    }
}
