/*
 * Declares the read-only coupon downloads, each a GET of a static JSON file decoded into a list of
 * one coupon type. Only the scenario area and birth-month files vary, through a value substituted
 * into the file name.
 */
package app.api

import jp.co.syvarel.model.api.FirstTimeCoupon
import jp.co.syvarel.model.api.GeoCoupon
import jp.co.syvarel.model.api.NormalCoupon
import jp.co.syvarel.model.api.ScenarioAreaCoupon
import jp.co.syvarel.model.api.ScenarioBirthCoupon
import jp.co.syvarel.model.api.SegmentCoupon
import retrofit2.http.GET
import retrofit2.http.Path

interface CouponApi {

    /**
     * Retrofit URL-encodes areaId and places it in the file name, so "3" requests
     * /coupon/scenario/areas/area_3.json.
     */
    @GET("/coupon/scenario/areas/area_{area_id}.json")
    suspend fun getScenarioAreaCoupons(
        @Path("area_id") areaId: String
    ): List<ScenarioAreaCoupon>

    @GET("/coupon/firsttimes.json")
    suspend fun getFirstTimeCoupons(): List<FirstTimeCoupon>

    /**
     * The month goes in exactly as the caller formats it, so "4" and "04" name different files.
     */
    @GET("/coupon/scenario/births/birth_month_{month}.json")
    suspend fun getScenarioBirthCoupons(
        @Path("month") month: String
    ): List<ScenarioBirthCoupon>

    @GET("/coupon/segments.json")
    suspend fun getSegmentCoupons(): List<SegmentCoupon>

    @GET("/coupon/normals.json")
    suspend fun getNormalCoupons(): List<NormalCoupon>

    @GET("/coupon/geos.json")
    suspend fun getGeoCoupons(): List<GeoCoupon>
}
