/*
 * Holds a user id, coupon id, expiry LocalDateTime and integer information id, parcelled by
 * Parcelize; in JSON userId is read as user_id, the rest by their own names.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@kotlinx.android.parcel.Parcelize
@JsonClass(generateAdapter = true)
data class SegmentForm(@Json(name = "user_id") val userId: String, @Json(name = "couponId") val couponId: String,
                       @Json(name = "expiredDate") val expiredDate: LocalDateTime,
                       @Json(name = "informationId") val informationId: Int) : Parcelable
