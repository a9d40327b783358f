/*
 * Retrofit endpoint that sends a suspending POST with the client id and secret as query
 * parameters.
 */
package auth

import retrofit2.http.POST
import retrofit2.http.Query
import jp.co.syvarel.model.api.LuxuryTokenResponse

interface TokenApi {
    @POST("/api/token")
    suspend fun requestToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String
    ): LuxuryTokenResponse
}
