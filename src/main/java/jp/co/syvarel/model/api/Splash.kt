package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * No field has a default, so any missing key fails decoding. LocalDateTime needs its own Moshi adapter and
 * must be supported by Parcelize.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Splash(
    @Json(name = "id") val id: String,
    @Json(name = "brand_id") val brandId: String,
    @Json(name = "start_date") val startDate: LocalDateTime,
    @Json(name = "end_date") val endDate: LocalDateTime,
    @Json(name = "image_url") val imageUrl: String,
) : Parcelable
