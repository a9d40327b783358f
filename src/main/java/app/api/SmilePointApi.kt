/*
 * Declares the point service's HTTP calls for Retrofit, which fills in each request from the
 * annotated parameters: path segments, query values, headers and the body. Every method suspends,
 * so it must be called from a coroutine, and a response that is not a success surfaces as an
 * exception instead of a value.
 */
package app.api

import jp.co.syvarel.model.api.BarcodeGeneratorResponse
import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.GuestIdRequestBody
import jp.co.syvarel.model.api.HistoryTransactionResponse
import jp.co.syvarel.model.api.InitialPointCheckResponse
import jp.co.syvarel.model.api.InitialPointResponse
import jp.co.syvarel.model.api.SmilePointDeviceTokenRequestBody
import jp.co.syvarel.model.api.SmilePointInformationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The point service, on the point public host. Paths have no leading slash, so they resolve under
 * that host's "/api/" path. Members are identified by the Authorization header, guests by the
 * session token or guest id.
 */
interface SmilePointApi {

    @GET("points/{user_id}")
    suspend fun getInfo(@Path("user_id") userId: String): SmilePointInformationResponse

    /**
     * The token is sent unchanged as the header value, so any scheme prefix must already be in the
     * string; page 2 requests points/{user_id}/histories?page=2.
     */
    @GET("points/{user_id}/histories")
    suspend fun getHistory(
        @Path("user_id") userId: String,
        @Query("page") page: Int,
        @Header("Authorization") token: String
    ): List<HistoryTransactionResponse>

    /**
     * Sends no parameter or header, so the answer cannot vary by user.
     */
    @GET("points/initial-point")
    suspend fun checkInitialPoint(): InitialPointCheckResponse

    @POST("member/points/initial-point")
    suspend fun grantInitialPoint(
        @Header("Authorization") accessToken: String
    ): DataResponse<InitialPointResponse>

    @GET("points/barcode")
    suspend fun generateBarcode(@Query("membership_number") membershipNumber: String): BarcodeGeneratorResponse

    /**
     * Guest calls carry the session token in X-SYVAREL-TOKEN in place of an Authorization header.
     */
    @GET("guest/points/barcode")
    suspend fun fetchGuestBarcodeGenerator(
        @Header("X-SYVAREL-TOKEN") sessionToken: String
    ): BarcodeGeneratorResponse

    @GET("guest/points/{member_id}/histories")
    suspend fun fetchGuestHistory(
        @Header("X-SYVAREL-TOKEN") sessionToken: String,
        @Path("member_id") memberId: String,
        @Query("page") page: Int
    ): List<HistoryTransactionResponse>

    /**
     * Moves the guest's points to the signed-in member.
     */
    @POST("member/guest/sync")
    suspend fun syncDataGuest(
        @Header("Authorization") accessToken: String,
        @Body body: GuestIdRequestBody
    )

    /**
     * Same header and body as syncDataGuest; only the path differs.
     */
    @POST("member/guest/resync")
    suspend fun resyncGuest(
        @Header("Authorization") token: String,
        @Body body: GuestIdRequestBody
    )

    /**
     * The device token travels as a query parameter, and the POST has no body.
     */
    @POST("member/logout")
    suspend fun logoutPoint(
        @Header("Authorization") token: String,
        @Query("device_token") deviceToken: String
    )

    @PUT("member/{member_id}/device-token")
    suspend fun syncFcmToken(
        @Header("Authorization") accessToken: String,
        @Path("member_id") memberId: String,
        @Body body: SmilePointDeviceTokenRequestBody
    )

    /**
     * Same path shape and body as syncFcmToken, but the guest is identified by X-SYVAREL-GUEST-ID.
     */
    @PUT("guest/{member_id}/device-token")
    suspend fun syncGuestFcmToken(
        @Header("X-SYVAREL-GUEST-ID") guestId: String,
        @Path("member_id") memberId: String,
        @Body body: SmilePointDeviceTokenRequestBody
    )
}
