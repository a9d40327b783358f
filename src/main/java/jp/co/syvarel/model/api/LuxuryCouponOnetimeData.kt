/*
 * Parcelable coupon record that maps the JSON keys "coupon" and "expired" to required strings and
 * "usedCoupon" to an optional one.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LuxuryCouponOnetimeData(
    @Json(name = "coupon")
    val authorizedCode: String,
    @Json(name = "expired")
    val expiredDateTimeString: String,
    @Json(name = "usedCoupon")
    val usedCoupon: String? = null
) : Parcelable
