/*
 * Posts a CreditCard as the body to /4gtoken and decodes the reply into TokenizedCreditCard in a
 * single suspending call.
 */
package app.api

import jp.co.syvarel.model.api.veritrans4g.mdk.CreditCard
import jp.co.syvarel.model.api.veritrans4g.mdk.TokenizedCreditCard
import retrofit2.http.Body
import retrofit2.http.POST

interface Veritrans4gTokenApi {
    @POST("/4gtoken")
    suspend fun tokenizeCreditCard(@Body card: CreditCard): TokenizedCreditCard
}
