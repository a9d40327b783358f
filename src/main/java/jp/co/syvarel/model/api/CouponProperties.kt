/*
 * Describes one coupon record with seven optional fields, each defaulting to null. It is read from
 * JSON under keys matching the property names and passed between Android components as a
 * Parcelable, with its two dates held as LocalDateTime.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class CouponProperties(
        @Json(name = "attributetype") val attributetype: String? = null,
        @Json(name = "contentattributetype") val contentattributetype: String? = null,
        @Json(name = "createdate") val createdate: LocalDateTime? = null,
        @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
        @Json(name = "userId") val userId: String? = null,
        @Json(name = "value") val value: BoolType? = null,
        @Json(name = "couponId") val couponId: String? = null) : Parcelable
