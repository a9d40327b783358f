/*
 * Holds one information entry decoded from JSON by Moshi, with snake_case keys mapped to
 * properties. It is also Parcelable, so it can be passed between Android components.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

/**
 * Only coupons has a default (null), so a JSON object without a coupons key still decodes; every
 * other property must be present.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InformationDetail(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "brand_id") val brandId: String,
        @Json(name = "content") val content: String,
        @Json(name = "start_date") val startDate: LocalDateTime,
        @Json(name = "end_date") val endDate: LocalDateTime,
        @Json(name = "is_emergency") val isEmergency: Boolean,
        @Json(name = "latest_update_date") val latestUpdateDate: LocalDateTime,
        @Json(name = "coupons") val coupons: List<InformationDetailCoupon>? = null
) : Parcelable
