/*
 * Downloads master data as JSON files. These are a master index, versioned lists of brands, areas,
 * store tags, coupon categories, service menus and splashes, a per-brand store file, and a payment
 * banner. Each call is a plain GET decoded into one model type.
 */
package app.api

import jp.co.syvarel.model.api.Master
import jp.co.syvarel.model.api.PaymentBanner
import jp.co.syvarel.model.api.VersionedArea
import jp.co.syvarel.model.api.VersionedBrand
import jp.co.syvarel.model.api.VersionedCouponCategory
import jp.co.syvarel.model.api.VersionedServiceMenu
import jp.co.syvarel.model.api.VersionedSplash
import jp.co.syvarel.model.api.VersionedStore
import jp.co.syvarel.model.api.VersionedStoreTag
import retrofit2.http.GET
import retrofit2.http.Path

interface MasterDataApi {

    @GET("/master.json")
    suspend fun getMaster(): Master

    @GET("/brands.json")
    suspend fun getBrands(): VersionedBrand

    @GET("/areas.json")
    suspend fun getAreas(): VersionedArea

    /**
     * Stores are split into one file per brand; brandId replaces {brand_id}, so brand "12" reads
     * /stores/12.json.
     */
    @GET("/stores/{brand_id}.json")
    suspend fun getStores(@Path("brand_id") brandId: String): VersionedStore

    @GET("/store_tags.json")
    suspend fun getStoreTags(): VersionedStoreTag

    @GET("/coupon_categories.json")
    suspend fun getCouponCategories(): VersionedCouponCategory

    /**
     * This file is served from /tablepayment/json instead of the root and decodes into
     * PaymentBanner, not a Versioned type.
     */
    @GET("/tablepayment/json/payment_banner.json")
    suspend fun getPaymentBanner(): PaymentBanner

    @GET("/service_menus.json")
    suspend fun getServiceMenus(): VersionedServiceMenu

    @GET("/splashes.json")
    suspend fun getSplashes(): VersionedSplash
}
