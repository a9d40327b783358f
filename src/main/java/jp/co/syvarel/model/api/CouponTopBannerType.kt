/*
 * Lists the banner kinds, each decoded from the JSON string given in its @Json name.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponTopBannerType(private val value: String) {
    @Json(name = "link") LINK("link"),
    @Json(name = "campaign") CAMPAIGN("campaign"),
    @Json(name = "coupon") COUPON("coupon"),
}
