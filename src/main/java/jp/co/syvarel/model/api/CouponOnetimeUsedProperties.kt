/*
 * Holds user, coupon, date and member strings for JSON mapping via Moshi; only nextAvailableDays
 * may be null.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponOnetimeUsedProperties(
    val userId: String,
    val couponId: String,
    val expiredDate: String,
    val releaseDate: String,
    val nextAvailableDays: Int?,
    val member: String,
)
