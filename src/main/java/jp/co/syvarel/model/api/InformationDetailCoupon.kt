/*
 * Holds one coupon attached to an information entry. It is decoded from JSON through
 * InformationDetailCouponJsonAdapter and can be passed between Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

/**
 * The first six properties are required. The two prices and two dates default to null, and the
 * adapter tracks exactly those four defaults in its bit mask.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InformationDetailCoupon(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "brand_id") val brandId: String,
        @Json(name = "display_type") val displayType: CouponDisplayType,
        @Json(name = "main_image_thumb_url") val mainImageThumbUrl: String,
        @Json(name = "brand_name") val brandName: String,
        @Json(name = "before_price") val beforePrice: String? = null,
        @Json(name = "after_price") val afterPrice: String? = null,
        @Json(name = "start_date") val startDate: LocalDateTime? = null,
        @Json(name = "end_date") val endDate: LocalDateTime? = null
) : Parcelable
