/*
 * Coupon category with a required id and name, mapped to JSON through a generated Moshi adapter
 * and made Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CouponCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
): Parcelable
