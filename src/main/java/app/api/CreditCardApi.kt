/*
 * Maps card management onto REST verbs on /v2/cards. GET lists the cards, POST adds one, and PATCH
 * or DELETE act on a single card named in the path.
 */
package app.api

import jp.co.syvarel.model.api.CreditCardPaymentResponse
import jp.co.syvarel.model.api.CreditCardToken
import jp.co.syvarel.model.api.CreditCardUpdateProperties
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface CreditCardApi {
    @GET("/v2/cards")
    suspend fun getCards(): CreditCardPaymentResponse.CreditCards

    /**
     * The card is added from a CreditCardToken, not raw card fields, and every write returns the
     * NoPayload variant of CreditCardPaymentResponse.
     */
    @POST("/v2/cards")
    suspend fun addCard(@Body token: CreditCardToken): CreditCardPaymentResponse.NoPayload

    @PATCH("/v2/cards/{card_id}")
    suspend fun updateCard(
        @Path("card_id") cardId: String,
        @Body properties: CreditCardUpdateProperties
    ): CreditCardPaymentResponse.NoPayload

    @DELETE("/v2/cards/{card_id}")
    suspend fun deleteCard(@Path("card_id") cardId: String): CreditCardPaymentResponse.NoPayload

}
