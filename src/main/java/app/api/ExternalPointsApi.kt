/*
 * Declares external point calls for the RPoint, TPoint and DPoint providers. Each request and
 * response type is nested per provider, so a call cannot mix providers.
 */
package app.api

import jp.co.syvarel.model.api.externalpoints.InquireLinkStatus
import jp.co.syvarel.model.api.externalpoints.InquirePointStatus
import jp.co.syvarel.model.api.externalpoints.InquireRedemption
import jp.co.syvarel.model.api.externalpoints.LinkStatus
import jp.co.syvarel.model.api.externalpoints.PointStatus
import jp.co.syvarel.model.api.externalpoints.Redemption
import retrofit2.http.Body
import retrofit2.http.POST

interface ExternalPointsApi {

    /**
     * Every call here is a POST with a body, so even the status queries send their parameters in
     * the body rather than in the URL.
     */
    @POST("/api/rpoint/status")
    suspend fun getRPointLinkStatus(@Body params: InquireLinkStatus.RPoint): LinkStatus.RPoint

    @POST("/api/tpoint/inquiry")
    suspend fun getTPointLinkStatus(@Body params: InquireLinkStatus.TPoint): LinkStatus.TPoint

    @POST("/api/dpoint/point")
    suspend fun getDPointLinkStatus(@Body params: InquireLinkStatus.DPoint): LinkStatus.DPoint

    /**
     * Only RPoint has a balance call and a redemption call.
     */
    @POST("/api/rpoint/point")
    suspend fun getRPointStatus(@Body params: InquirePointStatus.RPoint): PointStatus.RPoint

    /**
     * Redemption uses flat InquireRedemption and Redemption types with no per-provider nesting.
     */
    @POST("/api/rpoint/point/redemption")
    suspend fun redeemPoints(@Body params: InquireRedemption): Redemption

}
