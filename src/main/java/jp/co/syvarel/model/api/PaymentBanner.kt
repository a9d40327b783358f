/*
 * Holds a banner's url, image_url, aspect_ratio text and indication flag, all required, mapping
 * snake_case JSON keys to camelCase properties; it is parcelable on Android.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentBanner(
    @Json(name = "url") val url: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "aspect_ratio") val aspectRatio: String,
    @Json(name = "indication") val indication: Boolean
) : Parcelable
