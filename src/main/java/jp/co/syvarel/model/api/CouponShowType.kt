/*
 * The four coupon display modes. With no generated adapter, Moshi's built-in enum handling reads
 * and writes each constant by its @Json name, which matches its value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponShowType(val value: String) {
    @Json(name = "before_show")
    BEFORE_SHOW("before_show"),

    @Json(name = "after_show")
    AFTER_SHOW("after_show"),

    @Json(name = "after_and_app_pay")
    AFTER_AND_APP_PAY("after_and_app_pay"),

    @Json(name = "app_pay_only")
    APP_PAY_ONLY("app_pay_only")
}
