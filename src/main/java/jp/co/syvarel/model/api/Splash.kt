package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import xp.f_2

/**
 * No field has a default, so any missing key fails decoding. f_2 needs its own Moshi adapter and
 * must be supported by Parcelize.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Splash(
    @Json(name = "id") val id: String,
    @Json(name = "brand_id") val brandId: String,
    @Json(name = "start_date") val startDate: f_2,
    @Json(name = "end_date") val endDate: f_2,
    @Json(name = "image_url") val imageUrl: String,
) : Parcelable
