/*
 * Models two JSON reply shapes that share processId, status and message: one with nothing more,
 * and one that also holds an optional list of saved cards. The sealed interface lets callers
 * branch exhaustively on the shape, and each class is decoded by its own adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface PayNowIdResponse {
    @JsonClass(generateAdapter = true)
    data class NoPayload(
        @Json(name = "processId") override val processId: String,
        @Json(name = "status") override val status: String,
        @Json(name = "message") override val message: String
    ): PayNowIdResponse

    @JsonClass(generateAdapter = true)
    data class CreditCards(
        @Json(name = "processId") override val processId: String,
        @Json(name = "status") override val status: String,
        @Json(name = "message") override val message: String,
        @Json(name = "cardInfo") val cardInfo: List<CardInfo>?
    ): PayNowIdResponse {
        @JsonClass(generateAdapter = true)
        data class CardInfo(
            @Json(name = "cardId") val id: String,
            @Json(name = "cardNumber") val maskedNumber: String,
            @Json(name = "cardExpire") val expirationDate: String,
            @Json(name = "cardBrandType") val brand: String,
            @Json(name = "isDefaultCard") val isDefault: Boolean,
            @Json(name = "cardholderName") val holderName: String?
        )
    }

    val processId: String
    val status: String
    val message: String
}
