/*
 * Declares the token-authenticated coupon calls. There is a GET for a user's segment coupon, a
 * POST that numbers one-time coupons, and three calls on the used-coupon resource: a read, a
 * transfer and a use. Request objects go out as @Body, so they are serialized by the converter
 * configured on the Retrofit instance.
 */
package app.api

import jp.co.syvarel.model.api.CouponOnetimeNumberingProperties
import jp.co.syvarel.model.api.CouponOnetimeNumberingResponse
import jp.co.syvarel.model.api.CouponOnetimeResponse
import jp.co.syvarel.model.api.CouponOnetimeTransferProperties
import jp.co.syvarel.model.api.CouponOnetimeUsedProperties
import jp.co.syvarel.model.api.CouponSegmentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponOnetimeApi {

    /**
     * Every call here needs the X-SYVAREL-TOKEN header.
     */
    @GET("/coupon/segment")
    suspend fun getSegmentCoupon(
        @Header("X-SYVAREL-TOKEN") userToken: String,
        @Query("userId") userId: String
    ): CouponSegmentResponse

    /**
     * The numbering call has its own response type; the three used-coupon calls below all decode
     * into CouponOnetimeResponse.
     */
    @POST("/onetime/numbering")
    suspend fun numberOnetimeCoupons(
        @Header("X-SYVAREL-TOKEN") userToken: String,
        @Body params: CouponOnetimeNumberingProperties
    ): CouponOnetimeNumberingResponse

    /**
     * Unlike getSegmentCoupon, this read also takes a member query parameter, which Retrofit
     * appends as member=... next to userId.
     */
    @GET("/coupon/used")
    suspend fun getUsedCoupons(
        @Header("X-SYVAREL-TOKEN") userToken: String,
        @Query("userId") userId: String,
        @Query("member") member: String
    ): CouponOnetimeResponse

    /**
     * Transfer has its own sub-path under /coupon/used, so it is distinct from the plain POST
     * below.
     */
    @POST("/coupon/used/transfer")
    suspend fun transferUsedCoupon(
        @Header("X-SYVAREL-TOKEN") userToken: String,
        @Body params: CouponOnetimeTransferProperties
    ): CouponOnetimeResponse

    /**
     * Shares its path with getUsedCoupons; the HTTP method alone separates reading used coupons
     * from recording a use.
     */
    @POST("/coupon/used")
    suspend fun useOnetimeCoupon(
        @Header("X-SYVAREL-TOKEN") userToken: String,
        @Body params: CouponOnetimeUsedProperties
    ): CouponOnetimeResponse

}
