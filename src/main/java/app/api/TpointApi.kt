/*
 * Declares the v2 Tpoint calls, all form-encoded POSTs that return a DataResponse around a
 * call-specific type. There is an auth callback taking a nonce key and login token, and inquiry,
 * unlink, access-token and link calls keyed by mem_id.
 */
package app.api

import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.TpointAccessTokenResponse
import jp.co.syvarel.model.api.TpointAuthCallbackResponse
import jp.co.syvarel.model.api.TpointInquiryResponse
import jp.co.syvarel.model.api.TpointLinkResponse
import jp.co.syvarel.model.api.TpointUnlinkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TpointApi {

    @POST("/api/v2/tpoint/auth-callback")
    @FormUrlEncoded
    suspend fun authCallback(
        @Field("nonce_key") nonceKey: String,
        @Field("t_login_tkn") tLoginTkn: String
    ): DataResponse<TpointAuthCallbackResponse>

    /**
     * Inquiry, unlink and access-token each send only mem_id and differ just by path and response
     * type.
     */
    @POST("/api/v2/tpoint/inquiry")
    @FormUrlEncoded
    suspend fun inquire(
        @Field("mem_id") memId: String
    ): DataResponse<TpointInquiryResponse>

    @POST("/api/v2/tpoint/unlink")
    @FormUrlEncoded
    suspend fun unlink(
        @Field("mem_id") memId: String
    ): DataResponse<TpointUnlinkResponse>

    @POST("/api/v2/tpoint/access-token")
    @FormUrlEncoded
    suspend fun getAccessToken(
        @Field("mem_id") memId: String
    ): DataResponse<TpointAccessTokenResponse>

    /**
     * Link is the only call sending three fields: tlsc, access_tkn and mem_id.
     */
    @POST("/api/v2/tpoint/link")
    @FormUrlEncoded
    suspend fun link(
        @Field("tlsc") tlsc: String,
        @Field("access_tkn") accessTkn: String,
        @Field("mem_id") memId: String
    ): DataResponse<TpointLinkResponse>
}
