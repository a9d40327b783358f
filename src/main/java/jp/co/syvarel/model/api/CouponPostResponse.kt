/*
 * Wraps an optional CouponPostProperties found under the JSON key userbase, defaulting to null
 * when absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class CouponPostResponse(
        @Json(name = "userbase") val userbase: CouponPostProperties? = null) : Parcelable
