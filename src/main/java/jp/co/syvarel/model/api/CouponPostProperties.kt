/*
 * Holds the four optional fields of a coupon post record, each defaulting to null, read from JSON
 * and passed between Android components as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class CouponPostProperties(
        @Json(name = "unusedCoupon") val unusedCoupon: String? = null,
        @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
        @Json(name = "usedCoupon") val usedCoupon: String? = null,
        @Json(name = "userId") val userId: String? = null) : Parcelable
