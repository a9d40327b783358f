/*
 * Wraps the luxury backend: a client-credential token call, Auth0 access-token renewal, guest ID
 * creation, member unsubscribe, and favorite-brand reads and writes. The brand calls come in guest
 * and member pairs. Guest reads pass guest_id as a query parameter, while member calls carry an
 * Authorization header instead.
 */
package app.api

import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.LuxuryGetFavoriteBrandsResponse
import jp.co.syvarel.model.api.LuxuryGuestIdResponse
import jp.co.syvarel.model.api.LuxuryPostFavoriteBrandsResponse
import jp.co.syvarel.model.api.LuxuryRenewAuth0AccessTokenResponse
import jp.co.syvarel.model.api.LuxuryTokenResponse
import jp.co.syvarel.model.api.request.BrandsBody
import jp.co.syvarel.model.api.request.RenewTokenBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface LuxuryApi {

    /**
     * Both credentials are sent as query parameters on a POST that has no body.
     */
    @POST("/api/token")
    suspend fun getLuxuryToken(
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String
    ): LuxuryTokenResponse

    /**
     * The renewal takes its input in a RenewTokenBody rather than a header; its result comes
     * wrapped in DataResponse like the other v2 calls.
     */
    @POST("/api/v2/access-token")
    suspend fun renewAuth0AccessToken(
        @Body renewTokenBody: RenewTokenBody
    ): DataResponse<LuxuryRenewAuth0AccessTokenResponse>

    /**
     * The guest and member reads share one response type, so callers can handle both the same way
     * once the right call is chosen.
     */
    @GET("/api/v2/guest/brands")
    suspend fun getGuestFavoriteBrands(@Query("guest_id") id: String): DataResponse<LuxuryGetFavoriteBrandsResponse>

    @GET("/api/v2/member/brands")
    suspend fun getMemberFavoriteBrands(
        @Header(value = "Authorization") auth0AccessToken: String
    ): DataResponse<LuxuryGetFavoriteBrandsResponse>

    /**
     * The guest update has no Authorization header and sends only a BrandsBody; the member update
     * below sends the same body plus the header.
     */
    @PUT("/api/v2/guest/brands")
    suspend fun updateGuestFavoriteBrands(
        @Body brandsBody: BrandsBody
    ): DataResponse<LuxuryPostFavoriteBrandsResponse>

    @PUT("/api/v2/member/brands")
    suspend fun updateMemberFavoriteBrands(
        @Header(value = "Authorization") auth0AccessToken: String,
        @Body brandsBody: BrandsBody
    ): DataResponse<LuxuryPostFavoriteBrandsResponse>

    /**
     * Takes no input; the new ID comes back inside the DataResponse wrapper.
     */
    @POST("/api/v2/guests")
    suspend fun createGuestId(): DataResponse<LuxuryGuestIdResponse>

    /**
     * Declares no return type, so the call returns Unit and the response body is not read; a
     * non-2xx status still makes the suspend call throw.
     */
    @POST("/api/v2/member/unsubscribe")
    suspend fun unsubscribeMember(
        @Header(value = "Authorization") auth0AccessToken: String
    )

}
