/*
 * Token response of three required strings, each mapped to its own JSON key by the generated
 * adapter and parcelable for Android bundles.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
data class Auth0TokenResponse(
    @Json(
        name = "accessToken"
    )
    val accessToken: String,
    @Json(
        name = "refreshToken"
    )
    val refreshToken: String,
    @Json(
        name = "r"
    )
    val r: String
) : Parcelable
