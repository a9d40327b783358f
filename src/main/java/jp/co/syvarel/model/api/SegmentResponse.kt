/*
 * Carries nullable coupon and user ids with an optional status and data list, which default to
 * null when the JSON omits them.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.android.parcel.Parcelize
@JsonClass(generateAdapter = true)
data class SegmentResponse(
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "userId")
    val userId: String?,

    @Json(name = "status")
    val status: LuxuryStatus? = null,
    @Json(name = "data")
    val data: List<LuxurySegmentData>? = null
) : Parcelable
