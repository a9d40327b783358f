/*
 * Models a card-payment response in two variants that share the status, errorMessage and
 * resultCode strings and differ only in the type of payNowId. The type parameter T ties each
 * variant to its matching PayNowIdResponse subtype. Code holding a CreditCards response therefore
 * gets a PayNowIdResponse.CreditCards from payNowId without a cast.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface CreditCardPaymentResponse<T : PayNowIdResponse> {
    @JsonClass(generateAdapter = true)
    data class CreditCards(
        @Json(name = "mStatus") override val status: String,
        @Json(name = "mErrMsg") override val errorMessage: String,
        @Json(name = "vResultCode") override val resultCode: String,
        @Json(name = "payNowId") override val payNowId: PayNowIdResponse.CreditCards,
    ) : CreditCardPaymentResponse<PayNowIdResponse.CreditCards>

    @JsonClass(generateAdapter = true)
    data class NoPayload(
        @Json(name = "mStatus") override val status: String,
        @Json(name = "mErrMsg") override val errorMessage: String,
        @Json(name = "vResultCode") override val resultCode: String,
        @Json(name = "payNowId") override val payNowId: PayNowIdResponse.NoPayload,
    ) : CreditCardPaymentResponse<PayNowIdResponse.NoPayload>

    val status: String
    val errorMessage: String
    val resultCode: String
    val payNowId: T
}
