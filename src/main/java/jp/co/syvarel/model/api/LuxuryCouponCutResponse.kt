/*
 * Parcelable response that pairs an optional status with optional coupon data; each is null when
 * its JSON key is absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LuxuryCouponCutResponse(
    @Json(name = "status")
    val status: LuxuryStatus? = null,
    @Json(name = "data")
    val data: LuxuryCouponCutData? = null
) : Parcelable
