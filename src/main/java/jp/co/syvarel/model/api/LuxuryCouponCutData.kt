/*
 * Parcelable model for the "usedCoupon" JSON key, which is null when the key is absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LuxuryCouponCutData(
    @Json(name = "usedCoupon")
    val usedCoupon: String? = null
) : Parcelable
