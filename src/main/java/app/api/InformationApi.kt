/*
 * Fetches static JSON lists for information, brand fairs, coupon top banners, campaigns, fairs and
 * a platinum passport button. Each call takes no arguments and decodes a whole file into a list.
 */
package app.api

import jp.co.syvarel.model.api.BrandFair
import jp.co.syvarel.model.api.Campaign
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.Information
import jp.co.syvarel.model.api.PlatPassButton
import retrofit2.http.GET

interface InformationApi {

    @GET("/informations.json")
    suspend fun getInformations(): List<Information>

    @GET("/platinum_passport_fairs.json")
    suspend fun getBrandFairs(): List<BrandFair>

    @GET("/coupon_top_banners.json")
    suspend fun getCouponTopBanners(): List<CouponTopBanner>

    @GET("/campaigns.json")
    suspend fun getCampaigns(): List<Campaign>

    /**
     * Decodes into BrandFair just as getBrandFairs does, so both files must keep the same shape.
     */
    @GET("/fairs.json")
    suspend fun getFairs(): List<BrandFair>

    @GET("/platinum_passport_button.json")
    suspend fun getPlatPassButton(): List<PlatPassButton>

}
