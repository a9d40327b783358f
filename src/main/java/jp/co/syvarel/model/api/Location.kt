/*
 * Holds a latitude and longitude pair, both required, that Moshi reads from JSON and Android
 * passes as a Parcelable.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double
) : Parcelable
